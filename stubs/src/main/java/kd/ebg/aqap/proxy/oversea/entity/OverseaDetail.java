/* Stand-in for the host platform: a stored detail row read from a bank report file. */
package kd.ebg.aqap.proxy.oversea.entity;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;

public class OverseaDetail {
    private LocalDate txDate;
    private String number;
    private String payBankName;
    private String payBankVersion;
    private String detailFileName;
    private LocalDateTime createtime;
    private String customId;
    private String currency;
    private BigDecimal txAmt;
    private String cordFlag;
    private String detail_no;
    private String extField1;
    private String explanation;
    private BigDecimal balance;
    private String benefitAccNo;
    private String benefitAccName;
    private String benefitBankName;

    public LocalDate getTxDate() { return txDate; }
    public void setTxDate(LocalDate txDate) { this.txDate = txDate; }
    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
    public void setPayBankName(String payBankName) { this.payBankName = payBankName; }
    public void setPayBankVersion(String payBankVersion) { this.payBankVersion = payBankVersion; }
    public void setDetailFileName(String detailFileName) { this.detailFileName = detailFileName; }
    public void setCreatetime(LocalDateTime createtime) { this.createtime = createtime; }
    public String getCustomId() { return customId; }
    public void setCustomId(String customId) { this.customId = customId; }
    public String getCurrency() { return currency; }
    public void setCurrency(String currency) { this.currency = currency; }
    public BigDecimal getTxAmt() { return txAmt; }
    public void setTxAmt(BigDecimal txAmt) { this.txAmt = txAmt; }
    public String getCordFlag() { return cordFlag; }
    public void setCordFlag(String cordFlag) { this.cordFlag = cordFlag; }
    public void setDetail_no(String detail_no) { this.detail_no = detail_no; }
    public String getExtField1() { return extField1; }
    public void setExtField1(String extField1) { this.extField1 = extField1; }
    public String getExplanation() { return explanation; }
    public void setExplanation(String explanation) { this.explanation = explanation; }
    public BigDecimal getBalance() { return balance; }
    public String getBenefitAccNo() { return benefitAccNo; }
    public String getBenefitAccName() { return benefitAccName; }
    public String getBenefitBankName() { return benefitBankName; }
}
