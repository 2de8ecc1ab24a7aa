/*
 * Builds the two shared ISO 20022 pain.001.001.03 blocks of a payment instruction: a group header
 * and a payment-information block, each added under the CstmrCdtTrfInitn element the caller passes
 * in. Both methods take their batch-level values from the first PaymentInfo in the list and put
 * every new element in the default pain.001 namespace. The header leaves CtrlSum empty, so the
 * caller must build the transactions and then write the total into it. packPayXmlhead must run
 * before packPayXmlPmtInfo so that GrpHdr comes before PmtInf, as the schema orders them.
 */
package kd.ebg.aqap.banks.dbb.dc.services.payment;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.dbb.dc.BankBusinessConfig;
import kd.ebg.aqap.banks.dbb.dc.utils.DBBUtils;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;
import org.jdom2.Namespace;

public class DBB_CommonPacker {

    /**
     * @description:组装xml指令头部信息 示例
     * -<GrpHdr>
     * <MsgId>2020032900000009</MsgId>
     * <CreDtTm>2020-04-15T22:52:04</CreDtTm>
     * <NbOfTxs>1</NbOfTxs>
     * <CtrlSum>100.00</CtrlSum>
     * -<InitgPty>
     * <Nm>...</Nm>
     * </InitgPty>
     * </GrpHdr>
     */
    public static Element packPayXmlhead(List<PaymentInfo> paymentInfos, Element CstmrCdtTrfInitn) {
        // Batch-level fields come from the first payment; an empty list makes get(0) throw
        // IndexOutOfBoundsException before anything is added.
        PaymentInfo paymentInfo = paymentInfos.get(0);
        // The empty prefix makes this the default namespace, and each child is given it so that it
        // stays in the same namespace as the Document root the caller builds.
        Namespace ns1 = Namespace.getNamespace("", "urn:iso:std:iso:20022:tech:xsd:pain.001.001.03");
        Element GrpHdr = JDomUtils.addChild(CstmrCdtTrfInitn, "GrpHdr").setNamespace(ns1);
        JDomUtils.addChild(GrpHdr, "MsgId", paymentInfo.getBankBatchSeqId()).setNamespace(ns1);
        // Creation time is the server's local clock in the default zone, with no offset and second
        // precision, e.g. 2020-04-15T22:52:04.
        JDomUtils.addChild(GrpHdr, "CreDtTm", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))).setNamespace(ns1);
        Element NbOfTxs = JDomUtils.addChild(GrpHdr, "NbOfTxs").setNamespace(ns1);
        // Transaction count is the list size, so a list of three payments writes 3.
        NbOfTxs.addContent(String.valueOf(paymentInfos.size()));
        // Created empty on purpose; the caller looks it up by name and namespace after summing the
        // amounts and fills it in.
        JDomUtils.addChild(GrpHdr, "CtrlSum").setNamespace(ns1);
        Element InitgPty = JDomUtils.addChild(GrpHdr, "InitgPty").setNamespace(ns1);
        // The initiating party name is the payer account name of the first payment, unlike
        // Dbtr/Nm, which comes from configuration.
        JDomUtils.addChild(InitgPty, "Nm", paymentInfo.getAccName()).setNamespace(ns1);
        return GrpHdr;
    }

    /**
     * @description:组装信息 示例
     * -<PmtInf> 付款信息
     * <PmtInfId>2020032900000009</PmtInfId>   包级id
     * <PmtMtd>TRF</PmtMtd>                    支付方式
     * <BtchBookg>false</BtchBookg>
     * -<PmtTpInf> 支付类型信息
     * -<SvcLvl> 服务级别
     * <Cd>PRIO</Cd>
     * </SvcLvl>
     * </PmtTpInf>
     * <ReqdExctnDt>2019-10-10</ReqdExctnDt>  执行日期
     * -<Dbtr> 借记方
     * <Nm>...</Nm>
     * </Dbtr>
     * -<DbtrAcct> 借记方账号
     * -<Id> 账号id
     * -<Othr>
     * <Id>...</Id>
     * </Othr>
     * </Id>
     * <Ccy>SGD</Ccy>  币种
     * </DbtrAcct>
     * -<DbtrAgt> 借记方agent
     * -<FinInstnId>
     * <BIC>...</BIC>  swift code
     * <PstlAdr> 邮寄地址
     * <Ctry>SG</Ctry>  国家
     * </PstlAdr>
     * </FinInstnId>
     * </DbtrAgt>
     */
    public static Element packPayXmlPmtInfo(List<PaymentInfo> paymentInfos, Element CstmrCdtTrfInitn) {
        PaymentInfo paymentInfo = paymentInfos.get(0);
        String serviceLevel = paymentInfo.getServiceLevel();
        // A null or empty service level falls back to URGP.
        if (StringUtils.isEmpty(serviceLevel)) {
            serviceLevel = "URGP";
        }
        String accNo = paymentInfo.getAccNo();
        Namespace ns1 = Namespace.getNamespace("", "urn:iso:std:iso:20022:tech:xsd:pain.001.001.03");
        Element PmtInf = JDomUtils.addChild(CstmrCdtTrfInitn, "PmtInf").setNamespace(ns1);
        // The batch sequence id is reused here, so PmtInfId equals GrpHdr/MsgId.
        JDomUtils.addChild(PmtInf, "PmtInfId", paymentInfo.getBankBatchSeqId()).setNamespace(ns1);
        JDomUtils.addChild(PmtInf, "PmtMtd", "TRF").setNamespace(ns1);
        // Batch booking is false for exactly one payment and true for any other count, e.g. two
        // payments give true.
        JDomUtils.addChild(PmtInf, "BtchBookg", String.valueOf(paymentInfos.size() != 1)).setNamespace(ns1);
        Element PmtTpInf = JDomUtils.addChild(PmtInf, "PmtTpInf").setNamespace(ns1);
        Element SvcLvl = JDomUtils.addChild(PmtTpInf, "SvcLvl").setNamespace(ns1);
        JDomUtils.addChild(SvcLvl, "Cd", serviceLevel).setNamespace(ns1);
        LocalDateTime bookingTime = paymentInfo.getBookingTime();
        // Without a booking time, the requested execution date is today's date on the server.
        if (bookingTime == null) {
            bookingTime = LocalDateTime.now();
        }
        JDomUtils.addChild(PmtInf, "ReqdExctnDt", bookingTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))).setNamespace(ns1);
        Element Dbtr = JDomUtils.addChild(PmtInf, "Dbtr").setNamespace(ns1);
        // The debtor name comes from the bank business configuration for the paying account
        // number, not from the PaymentInfo.
        JDomUtils.addChild(Dbtr, "Nm", BankBusinessConfig.getPayCompanyName(accNo)).setNamespace(ns1);
        Element DbtrAcct = JDomUtils.addChild(PmtInf, "DbtrAcct").setNamespace(ns1);
        Element DbtrAcct_Id = JDomUtils.addChild(DbtrAcct, "Id").setNamespace(ns1);
        Element DbtrAcct_Othr = JDomUtils.addChild(DbtrAcct_Id, "Othr").setNamespace(ns1);
        JDomUtils.addChild(DbtrAcct_Othr, "Id", accNo).setNamespace(ns1);
        JDomUtils.addChild(DbtrAcct, "Ccy", paymentInfo.getCurrency()).setNamespace(ns1);
        Element DbtrAgt = JDomUtils.addChild(PmtInf, "DbtrAgt").setNamespace(ns1);
        Element FinInstnId = JDomUtils.addChild(DbtrAgt, "FinInstnId").setNamespace(ns1);
        String bic = BankBusinessConfig.getBicCode(accNo);
        // The BIC is required: an empty value aborts with a payment-failure exception that tells
        // the user to maintain it on the bank-enterprise account page. The exception stops
        // packing, although DbtrAgt and FinInstnId have already been added to the tree.
        if (StringUtils.isEmpty(bic)) {
            throw EBExceiptionUtil.payFailException(ResManager.loadKDString("付款银行的BIC swift code不能为空，请在[银企账户]页面维护。", "DBB_CommonPacker_0", "ebg-aqap-banks-dbb-dc", new Object[0]));
        }
        JDomUtils.addChild(FinInstnId, "BIC", bic).setNamespace(ns1);
        Element pstlAdr = JDomUtils.addChild(FinInstnId, "PstlAdr").setNamespace(ns1);
        // The country is the account's country, converted by DBBUtils into a two-letter code.
        JDomUtils.addChild(pstlAdr, "Ctry", DBBUtils.getCountry2Code(paymentInfo.getAccCountry())).setNamespace(ns1);
        return PmtInf;
    }


}
