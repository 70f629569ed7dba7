/*
 * Callback for reporting a file name, alone or with status, identifier and path.
 */
package com.brinenor.aenterprise.listener;

public interface setCallStatus {

    void setCallBackFilename(String filename, String status, String uniscid, String path);

    void setCallBackFilename(String filename);
}
