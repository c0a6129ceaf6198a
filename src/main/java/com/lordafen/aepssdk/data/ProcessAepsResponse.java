package com.lordafen.aepssdk.data;

/**
 * The AEPS server's reply to one transaction: statuscode "SUCCESS" or another code with the
 * message in status, the receipt's print and PDF links, and the transaction's data.
 */
public final class ProcessAepsResponse {
    private String statuscode;
    private String status;
    private String printurl;
    private String pdfurl;
    private ResponseData data;

    public final String getStatuscode() {
        return statuscode;
    }

    public final String getStatus() {
        return status;
    }

    public final String getPrinturl() {
        return printurl;
    }

    public final String getPdfurl() {
        return pdfurl;
    }

    public final ResponseData getData() {
        return data;
    }
}
