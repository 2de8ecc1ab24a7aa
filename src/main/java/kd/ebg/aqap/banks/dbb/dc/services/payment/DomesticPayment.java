/*
 * Packs a domestic payment request into a pain.001.001.03 XML Document for the bank and tells the
 * framework how to handle it. pack creates the Document root with the default and xsi namespaces
 * and hands the group header and payment-information blocks to DBB_CommonPacker. It then adds one
 * CdtTrfTxInf per payment under PmtInf while summing the amounts. The sum goes into the header's
 * CtrlSum only after the loop, which is why the header is created with that element empty. match
 * picks this class for oversea payments whose use is Domestic Payment, and QueryPayImpl is the
 * default query class.
 */
package kd.ebg.aqap.banks.dbb.dc.services.payment;

import java.math.BigDecimal;
import java.util.List;

import kd.ebg.aqap.banks.dbb.dc.services.payment.querypay.QueryPayImpl;
import kd.ebg.aqap.banks.dbb.dc.utils.DBBUtils;
import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.utils.PaymentUtil;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.proxy.oversea.bank.AbstractOverseaPayImpl;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;
import org.jdom2.Namespace;

/**
 * @description:国内支付 Domestic Payment
 */
public class DomesticPayment extends AbstractOverseaPayImpl implements IPay {

    @Override
    protected String getPayFileName(BankPayRequest bankPayRequest) {
        return DBBUtils.getFileName();
    }


    /**
     * Asks the framework for one payment per request; pack itself still loops over whatever list
     * it receives.
     */
    @Override
    public int getBatchSize() {

        return 1;
    }

    @Override
    public Class<? extends IQueryPay> defaultQueryClass() {
        return QueryPayImpl.class;
    }

    @Override
    public String pack(BankPayRequest bankPayRequest) {
        List<PaymentInfo> paymentInfos = bankPayRequest.getPaymentInfos();
        Element root = JDomUtils.createRoot("Document");

        Namespace ns1 = Namespace.getNamespace("", "urn:iso:std:iso:20022:tech:xsd:pain.001.001.03");
        Namespace ns2 = Namespace.getNamespace("xsi", "http://www.w3.org/2001/XMLSchema-instance");
        root.setNamespace(ns1);
        root.addNamespaceDeclaration(ns2);

        Element CstmrCdtTrfInitn = JDomUtils.addChild(root, "CstmrCdtTrfInitn").setNamespace(ns1);

        //组装xml指令头部信息
        Element GrpHdr = DBB_CommonPacker.packPayXmlhead(paymentInfos, CstmrCdtTrfInitn);
        //组装支付信息
        Element PmtInf = DBB_CommonPacker.packPayXmlPmtInfo(paymentInfos, CstmrCdtTrfInitn);
        // The running total starts at scale 2, and BigDecimal addition keeps the larger scale, so
        // amounts 100.5 and 20 sum to 120.50.
        BigDecimal totalAmount = new BigDecimal("0.00");
        for (PaymentInfo paymentInfo : paymentInfos) {
            Element CdtTrfTxInf = JDomUtils.addChild(PmtInf, "CdtTrfTxInf").setNamespace(ns1);
            Element PmtId = JDomUtils.addChild(CdtTrfTxInf, "PmtId").setNamespace(ns1);
            // The bank detail sequence id serves as both the instruction id and the end-to-end id
            // of the transaction.
            JDomUtils.addChild(PmtId, "InstrId", paymentInfo.getBankDetailSeqId()).setNamespace(ns1);//指令识别码
            JDomUtils.addChild(PmtId, "EndToEndId", paymentInfo.getBankDetailSeqId()).setNamespace(ns1);//端到端ID
            // Called for each payment after its detail sequence id has been written, so the flag
            // for every payment is derived from that same id.
            PaymentUtil.setKdFlagIDByBankDetailSeqID(paymentInfo);
            Element Amt = JDomUtils.addChild(CdtTrfTxInf, "Amt").setNamespace(ns1);
            // The instructed amount is the actual amount's BigDecimal string, in the payment
            // currency that is set as the Ccy attribute two lines below.
            Element InstdAmt = JDomUtils.addChild(Amt, "InstdAmt", paymentInfo.getActualAmount().toString()).setNamespace(ns1);
            totalAmount = totalAmount.add(paymentInfo.getActualAmount());
            InstdAmt.setAttribute("Ccy", paymentInfo.getPayCurrency());
            String feeType = paymentInfo.getPayerFeeType();
            // The fee type maps to the charge bearer, ignoring case: 01 gives DEBT, 02 gives CRED,
            // and any other value, null included, gives SHAR.
            JDomUtils.addChild(CdtTrfTxInf, "ChrgBr", ("01".equalsIgnoreCase(feeType) ? "DEBT" : ("02".equalsIgnoreCase(feeType) ? "CRED" : "SHAR"))).setNamespace(ns1);
            Element CdtrAgt = JDomUtils.addChild(CdtTrfTxInf, "CdtrAgt").setNamespace(ns1);
            Element CdtrAgt_FinInstnId = JDomUtils.addChild(CdtrAgt, "FinInstnId").setNamespace(ns1);
            // The creditor BIC is optional and left out when empty, while the CNAPS clearing
            // member id below is always written.
            if (!StringUtils.isEmpty(paymentInfo.getIncomeSwiftCode())) {
                JDomUtils.addChild(CdtrAgt_FinInstnId, "BIC", paymentInfo.getIncomeSwiftCode()).setNamespace(ns1);
            }
            Element ClrSysMmbId = JDomUtils.addChild(CdtrAgt_FinInstnId, "ClrSysMmbId").setNamespace(ns1);
            Element ClrSysId = JDomUtils.addChild(ClrSysMmbId, "ClrSysId").setNamespace(ns1);
            // The clearing system code is fixed to CNAPS and the member id is the payee's CNAPS
            // bank number; the creditor agent country below is fixed to CN.
            JDomUtils.addChild(ClrSysId, "Cd", "CNAPS").setNamespace(ns1);//国内系统行号栏位
            JDomUtils.addChild(ClrSysMmbId, "MmbId", paymentInfo.getIncomeCnaps()).setNamespace(ns1);//收款系统行号
            JDomUtils.addChild(CdtrAgt_FinInstnId, "Nm", paymentInfo.getIncomeBankName()).setNamespace(ns1);//收款行名称
            Element CdtrAgt_FinInstnId_PstlAdr = JDomUtils.addChild(CdtrAgt_FinInstnId, "PstlAdr").setNamespace(ns1);
            JDomUtils.addChild(CdtrAgt_FinInstnId_PstlAdr, "Ctry", "CN").setNamespace(ns1);//国家
            Element Cdtr = JDomUtils.addChild(CdtTrfTxInf, "Cdtr").setNamespace(ns1);
            // The creditor name goes through formatStringByLength with a limit of 140, while the
            // account name under CdtrAcct below is the raw payee name.
            JDomUtils.addChild(Cdtr, "Nm", DBBUtils.formatStringByLength(paymentInfo.getIncomeAccName(), 140)).setNamespace(ns1);//收款人英文名称
            Element CdtrAcct = JDomUtils.addChild(CdtTrfTxInf, "CdtrAcct").setNamespace(ns1);
            Element CdtrAcct_Id = JDomUtils.addChild(CdtrAcct, "Id").setNamespace(ns1);
            Element CdtrAcct_Id_Othr = JDomUtils.addChild(CdtrAcct_Id, "Othr").setNamespace(ns1);
            JDomUtils.addChild(CdtrAcct_Id_Othr, "Id", paymentInfo.getIncomeAccNo()).setNamespace(ns1);//收款人账号
            JDomUtils.addChild(CdtrAcct, "Nm", paymentInfo.getIncomeAccName()).setNamespace(ns1);//收款人银行账号名
            Element RmtInf = JDomUtils.addChild(CdtTrfTxInf, "RmtInf").setNamespace(ns1);
            // The explanation becomes the unstructured remittance text of the transaction.
            JDomUtils.addChild(RmtInf, "Ustrd", paymentInfo.getExplanation()).setNamespace(ns1);//汇款信息

        }

        // The lookup must pass ns1 because CtrlSum was placed in that namespace; a lookup without
        // it would return null, and the next line would throw NullPointerException.
        Element CtrlSum = GrpHdr.getChild("CtrlSum", ns1);
        CtrlSum.addContent(totalAmount.toString());

        // Serialises the whole Document with the charset of the current request context.
        return JDomUtils.root2String(root, RequestContextUtils.getCharset());
    }

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return "TT";
    }

    @Override
    public String getBizDesc() {
        return "Domestic Payment";
    }

    @Override
    public boolean match(PaymentInfo paymentInfo) {
        // Both checks ignore case: subBizType must be overseaPay and useCN must be Domestic
        // Payment.
        return "overseaPay".equalsIgnoreCase(paymentInfo.getSubBizType()) && "Domestic Payment".equalsIgnoreCase(paymentInfo.getUseCN());
    }
}
