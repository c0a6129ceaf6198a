package com.lorsaren.activity;

/**
 * Opened by the app; its own content is not part of it (see TitledActivity).
 */
public class DyanmicActivity extends TitledActivity {
    public DyanmicActivity() {
        super(null);
    }
}
