package com.lordafen.scandata;

/**
 * The request code of a capture through ScanFingerprintDataActivity and the extras of its result.
 */
public final class Constants {
    public static final int CAPTURE_DATA_REQUEST = 2001;

    public static final class INTENTS {
        /** "SUCCESS", or why the capture failed. */
        public static final String CAPTURE_DATA_STATUS = "CAPTURE_DATA_STATUS";
        /** The PID XML of a successful capture. */
        public static final String CAPTURE_DATA = "CAPTURE_DATA";
    }
}
