/* Stand-in for the host platform: the current customer and bank version, set by the host. */
package kd.ebg.egf.common.context;

public class EBContext {
    private static final EBContext CURRENT = new EBContext();
    private String customID;
    private String bankVersionID;

    public static EBContext getContext() { return CURRENT; }
    public String getCustomID() { return customID; }
    public void setCustomID(String customID) { this.customID = customID; }
    public String getBankVersionID() { return bankVersionID; }
    public void setBankVersionID(String bankVersionID) { this.bankVersionID = bankVersionID; }
}
