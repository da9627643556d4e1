/*
 * Holds the catalog as a list of categories, each holding its own list of CommonData entries. Both
 * lists start empty and are handed out as the same live objects, so callers fill and read them in
 * place instead of replacing them.
 */
package com.calvofen.jesus.item;

import java.util.ArrayList;
import java.util.List;

/** The picture catalog: named categories, each with its pictures. */
public final class AllFactory {
    public final List<Category> categories = new ArrayList<>();

    public List<Category> getCategories() {
        return categories;
    }

    public static final class Category {
        private String name;
        /**
         * Final and never reassigned, so getItems always returns this one list and additions made
         * through it stay in the category.
         */
        private final List<CommonData> items = new ArrayList<>();

        public Category() {
        }

        public Category(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<CommonData> getItems() {
            return items;
        }
    }
}
