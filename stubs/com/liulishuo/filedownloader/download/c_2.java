// Stand-in for a shrunk internal of FileDownloader (no real jar holds this name): members the app calls.
package com.liulishuo.filedownloader.download;

import downloader.DownloadParams;

/** The downloader's component holder: its params (a) and the parts made from them (c-f, null until built). */
public final class c_2 {
    public DownloadParams a;
    public Object c;
    public Object d;
    public Object e;
    public Object f;

    public static final class a_2 {
        public static final c_2 a = new c_2();
    }
}
