/* Stand-in for the host platform: the base of a bank's settings, with the shared SWIFT code item. */
package kd.ebg.aqap.common.framework.properties;

import java.util.ArrayList;
import java.util.List;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public abstract class BankPropertyConfig {
    public static final PropertyConfigItem BANK_SWIFT_CODE = PropertyConfigItem.builder().key("BANK_SWIFT_CODE")
            .mlName(new MultiLangEnumBridge("SWIFT code", "BankPropertyConfig_0", "ebg-aqap-common")).isAccNo(true).build();

    public boolean isForeignBank() {
        return false;
    }

    /** A new modifiable list; the flags select optional platform items, none of which this stand-in has. */
    public List<PropertyConfigItem> getBankAddtionalPropertyConfigItems(boolean first, boolean second, boolean third) {
        return new ArrayList<>();
    }

    public List<PropertyConfigItem> getAllPropertyConfigItems() {
        return getBankAddtionalPropertyConfigItems(false, false, false);
    }
}
