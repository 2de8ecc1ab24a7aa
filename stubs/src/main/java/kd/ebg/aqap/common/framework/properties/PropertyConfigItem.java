/*
 * Stand-in for the host platform: one bank setting. An item built with isAccNo(true) keeps a value
 * per account; any other item keeps one value. The item is its own builder.
 */
package kd.ebg.aqap.common.framework.properties;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public class PropertyConfigItem {
    private String key;
    private MultiLangEnumBridge mlName;
    private List<MultiLangEnumBridge> mlDesc;
    private boolean accNo;
    private final Map<String, String> values = new HashMap<>();

    public static PropertyConfigItem builder() {
        return new PropertyConfigItem();
    }

    public PropertyConfigItem key(String key) {
        this.key = key;
        return this;
    }

    public PropertyConfigItem mlName(MultiLangEnumBridge mlName) {
        this.mlName = mlName;
        return this;
    }

    public PropertyConfigItem mlDesc(List<MultiLangEnumBridge> mlDesc) {
        this.mlDesc = mlDesc;
        return this;
    }

    public PropertyConfigItem isAccNo(boolean accNo) {
        this.accNo = accNo;
        return this;
    }

    public PropertyConfigItem build() {
        return this;
    }

    public String getKey() {
        return key;
    }

    public MultiLangEnumBridge getMlName() {
        return mlName;
    }

    public String getCurrentValue() {
        return values.get(null);
    }

    public String getCurrentValueWithObjectID(String objectID) {
        return values.get(accNo ? objectID : null);
    }

    /** Set by the host; objectID is the account number, ignored by an item with one value. */
    public void setCurrentValue(String objectID, String value) {
        values.put(accNo ? objectID : null, value);
    }
}
