/* Stand-in for the host platform: a stored balance read from a bank statement file. */
package kd.ebg.aqap.proxy.oversea.entity;

import java.math.BigDecimal;
import java.time.LocalDateTime;

public class OverseaBalance {
    private String number;
    private String customId;
    private String bankVersion;
    private String currency;
    private BigDecimal currentBalance;
    private BigDecimal availableBalance;
    private LocalDateTime balanceDate;

    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
    public String getCustomId() { return customId; }
    public void setCustomId(String customId) { this.customId = customId; }
    public String getBankVersion() { return bankVersion; }
    public void setBankVersion(String bankVersion) { this.bankVersion = bankVersion; }
    public String getCurrency() { return currency; }
    public void setCurrency(String currency) { this.currency = currency; }
    public BigDecimal getCurrentBalance() { return currentBalance; }
    public void setCurrentBalance(BigDecimal currentBalance) { this.currentBalance = currentBalance; }
    public BigDecimal getAvailableBalance() { return availableBalance; }
    public LocalDateTime getBalanceDate() { return balanceDate; }
    public void setBalanceDate(LocalDateTime balanceDate) { this.balanceDate = balanceDate; }
}
