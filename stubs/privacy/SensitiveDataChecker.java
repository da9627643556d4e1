// Stand-in for the Facebook SDK sensitive-field check (outside code, not available here): only the members this app calls.
package privacy;

import android.text.InputType;
import android.view.View;
import android.widget.TextView;

public final class SensitiveDataChecker {
    /** Password, e-mail, phone, person-name and postal-address fields count as sensitive. */
    public static boolean isSensitive(View view) {
        // Only the input type is read here; the Facebook SDK's check also inspects the text, such
        // as e-mail addresses and card numbers.
        if (!(view instanceof TextView)) {
            return false;
        }
        int type = ((TextView) view).getInputType();
        int cls = type & InputType.TYPE_MASK_CLASS;
        int variation = type & InputType.TYPE_MASK_VARIATION;
        if (cls == InputType.TYPE_CLASS_PHONE) {
            return true;
        }
        if (cls == InputType.TYPE_CLASS_NUMBER) {
            return variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD;
        }
        return cls == InputType.TYPE_CLASS_TEXT && (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                || variation == InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS
                || variation == InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                || variation == InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
    }
}
