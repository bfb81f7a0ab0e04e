// Stand-in for Volley's DiskBasedCache over the folder its FileSupplier gives; no response ever
// arrives, so it stays empty and never asks for the folder.
package com.android.volley.toolbox;

import java.io.File;

public class DiskBasedCache {
    public DiskBasedCache(FileSupplier rootDirectorySupplier) {
    }

    public interface FileSupplier {
        File get();
    }
}
