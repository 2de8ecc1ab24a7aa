/* Stand-in for the host platform: one bank login field. */
package kd.ebg.egf.common.model.bank.login;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public class BankLoginConfig {
    private final String key;
    private final MultiLangEnumBridge name;
    private MultiLangEnumBridge desc;
    private final String defaultValue;
    private final String inputType;

    public BankLoginConfig(String key, MultiLangEnumBridge name, MultiLangEnumBridge desc, String defaultValue, String inputType) {
        this.key = key;
        this.name = name;
        this.desc = desc;
        this.defaultValue = defaultValue;
        this.inputType = inputType;
    }

    public String getKey() { return key; }
    public MultiLangEnumBridge getName() { return name; }
    public String getDefaultValue() { return defaultValue; }
    public String getInputType() { return inputType; }
    public void setDesc(MultiLangEnumBridge desc) { this.desc = desc; }
}
