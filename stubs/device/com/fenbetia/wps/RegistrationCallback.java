// Stand-in for the location SDK public API (com.fenbetia.wps), a device library.
package com.fenbetia.wps;

public interface RegistrationCallback {
    void handleSuccess();

    void done();
}
