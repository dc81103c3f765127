/*
 * Callback that is handed a compressed image File each time compression of one image succeeds.
 */
package com.lorleren.earnmi.interfaces;

import java.io.File;

public interface LubanListener {
    void onSuccess(File file);
}
