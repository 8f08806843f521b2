// Stand-in for the FastBle library (com.clj.fastble): which advertisements a scan keeps.
package com.clj.fastble.scan;

public class BleScanRuleConfig {

    private String[] mDeviceNames;
    private boolean mFuzzy;

    public String[] getDeviceNames() {
        return mDeviceNames;
    }

    /** true: a name containing one of the names passes; false: only an equal name. */
    public boolean isFuzzy() {
        return mFuzzy;
    }

    public static class Builder {

        private String[] mDeviceNames;
        private boolean mFuzzy;

        public Builder setDeviceName(boolean fuzzy, String... name) {
            mFuzzy = fuzzy;
            mDeviceNames = name;
            return this;
        }

        public BleScanRuleConfig build() {
            BleScanRuleConfig config = new BleScanRuleConfig();
            config.mDeviceNames = mDeviceNames;
            config.mFuzzy = mFuzzy;
            return config;
        }
    }
}
