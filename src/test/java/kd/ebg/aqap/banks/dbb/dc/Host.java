/*
 * Acts as the host for the tests and builds the short bank files they feed to the handlers. start
 * sets the shared context and the settings of account ACC that packing reads. payment and
 * submitted create payments, and submitted also saves them so handlers can find them later. doc,
 * ack, c52, c53, acct, bal and ntry build ISO 20022 XML as plain strings, and feed runs a report
 * handler on one file and stores its details and balances. The context and settings are shared by
 * all tests.
 */
package kd.ebg.aqap.banks.dbb.dc;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.framework.handler.AbstractBizHandler;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.common.model.repository.PaymentInfoRepository;
import kd.ebg.aqap.common.utils.SpringContextUtil;
import kd.ebg.aqap.proxy.oversea.entity.OverseaBalance;
import kd.ebg.aqap.proxy.oversea.entity.OverseaDetail;
import kd.ebg.aqap.proxy.oversea.repository.OverseaBalanceRepository;
import kd.ebg.aqap.proxy.oversea.repository.OverseaDetailRepository;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.context.RequestContextUtils;

/** Does the host's part for the tests, as example.HostExample does, and writes short bank files. */
class Host {
    /**
     * Account number under which setting stores every value and which payment puts on each
     * payment. Packing therefore finds the company name and BIC for it.
     */
    static final String ACC = "CN001";

    /** Context and the paying account's settings, from DBBDCMetaDataImpl and the items BankBusinessConfig lists. */
    static DBBDCMetaDataImpl start() {
        DBBDCMetaDataImpl meta = new DBBDCMetaDataImpl();
        meta.baseConfigInit();
        meta.metaDataInit();
        // The customer id CUST ends up on every detail and balance a handler produces. HandlerTest
        // asserts it on details.
        EBContext.getContext().setCustomID("CUST");
        EBContext.getContext().setBankVersionID(meta.getBankVersionID());
        RequestContextUtils.setCharset(meta.getCharSet());
        // This prefix appears in the packed file's name, which PaymentTest expects to match
        // XML_DBDI_PFX_ followed by the date and time.
        RequestContextUtils.setBankParameterValue(DBBDCMetaDataImpl.PAY_FILE_NAME, "PFX");
        // The state timeout is not set here; tests that need it set it themselves.
        setting("BNPPID_H2H_PAY_COMPANY_ACNT", "ACME CO");
        setting("BANK_SWIFT_CODE", "DEUTCNSH");
        return meta;
    }

    /**
     * Sets the value only under ACC and only on the item whose key matches. An unknown key changes
     * nothing. A fresh BankBusinessConfig is built on each call, so the value has to be kept
     * outside the instance.
     */
    static void setting(String key, String value) {
        for (PropertyConfigItem item : new BankBusinessConfig().getAllPropertyConfigItems()) {
            if (item.getKey().equals(key)) {
                item.setCurrentValue(ACC, value);
            }
        }
    }

    /**
     * With subBizType overseaPay and useCN "Domestic Payment", PretreatmentImpl routes the payment
     * to DomesticPayment. The amount string is parsed as a BigDecimal, so "100.5" keeps its single
     * decimal place until the packer formats it.
     */
    static PaymentInfo payment(String batchId, String detailId, String amount) {
        PaymentInfo p = new PaymentInfo();
        p.setBankBatchSeqId(batchId);
        p.setBankDetailSeqId(detailId);
        p.setAccNo(ACC);
        p.setAccName("ACME");
        p.setAccCountry("China");
        p.setCurrency("CNY");
        p.setPayCurrency("CNY");
        p.setActualAmount(new BigDecimal(amount));
        p.setBookingTime(LocalDateTime.now());
        p.setIncomeAccName("Payee");
        p.setIncomeAccNo("6222");
        p.setSubBizType("overseaPay");
        p.setUseCN("Domestic Payment");
        return p;
    }

    /**
     * Saved as SUBMITED so that an acknowledgement (matched by batch id) or a report entry
     * (matched by InstrId equal to detailId) can find and update it.
     */
    static PaymentInfo submitted(String batchId, String detailId) {
        PaymentInfo p = payment(batchId, detailId, "1");
        p.setStatus(PaymentState.SUBMITED.getId());
        SpringContextUtil.getBean(PaymentInfoRepository.class).save(Collections.singletonList(p));
        return p;
    }

    /**
     * Overwrites any file of the same name in dir and writes UTF-8 bytes, which match the encoding
     * declared by doc.
     */
    static File file(Path dir, String name, String xml) throws IOException {
        return Files.write(dir.resolve(name), xml.getBytes(StandardCharsets.UTF_8)).toFile();
    }

    /**
     * The schema string is appended to the ISO 20022 namespace URN, so each builder picks its
     * message type by that argument alone.
     */
    static String doc(String schema, String body) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Document xmlns=\"urn:iso:std:iso:20022:tech:xsd:" + schema + "\">" + body + "</Document>";
    }

    /**
     * Passing null for the status or the reason leaves that element out entirely. HandlerTest
     * builds its broken acknowledgements this way.
     */
    static String ack(String batchId, String status, String reason) {
        return doc("pain.002.001.03", "<CstmrPmtStsRpt><OrgnlGrpInfAndSts><OrgnlMsgId>" + batchId + "</OrgnlMsgId>"
                + (status == null ? "" : "<NbOfTxsPerSts><DtldSts>" + status + "</DtldSts></NbOfTxsPerSts>")
                + (reason == null ? "" : "<StsRsnInf><AddtlInf>" + reason + "</AddtlInf></StsRsnInf>")
                + "</OrgnlGrpInfAndSts></CstmrPmtStsRpt>");
    }

    /**
     * Puts one account report with the account and then all entries in order. With no entries the
     * report has only the account.
     */
    static String c52(String accNo, String... entries) {
        return doc("camt.052.001.02", "<BkToCstmrAcctRpt><Rpt>" + acct(accNo) + String.join("", entries) + "</Rpt></BkToCstmrAcctRpt>");
    }

    /**
     * The balances string goes before the entries. Passing "" gives a statement with no balance
     * rows.
     */
    static String c53(String accNo, String balances, String... entries) {
        return doc("camt.053.001.02", "<BkToCstmrStmt><Stmt>" + acct(accNo) + balances + String.join("", entries) + "</Stmt></BkToCstmrStmt>");
    }

    static String acct(String accNo) {
        return "<Acct><Id><Othr><Id>" + accNo + "</Id></Othr></Id></Acct>";
    }

    static String bal(String code, String amount, String date) {
        return "<Bal><Tp><CdOrPrtry><Cd>" + code + "</Cd></CdOrPrtry></Tp><Amt Ccy=\"CNY\">" + amount + "</Amt><Dt><Dt>" + date + "</Dt></Dt></Bal>";
    }

    /**
     * Each extra line becomes one Ustrd element, and with none the RmtInf element is empty. The
     * InstrId is what payments and KDRetFlag are matched against, while AcctSvcrRef gets a "REF-"
     * prefix so the two values differ.
     */
    static String ntry(String amount, String indicator, String date, String instrId, String... lines) {
        StringBuilder ustrd = new StringBuilder();
        for (String line : lines) {
            ustrd.append("<Ustrd>").append(line).append("</Ustrd>");
        }
        return "<Ntry><Amt Ccy=\"CNY\">" + amount + "</Amt><CdtDbtInd>" + indicator + "</CdtDbtInd><ValDt><Dt>" + date
                + "</Dt></ValDt><NtryDtls><TxDtls><Refs><AcctSvcrRef>REF-" + instrId + "</AcctSvcrRef><InstrId>" + instrId
                + "</InstrId></Refs><RmtInf>" + ustrd + "</RmtInf></TxDtls></NtryDtls></Ntry>";
    }

    /** What a report handler gives for one file; stored as the host stores it. */
    static class Fed {
        /**
         * The handler appends into these lists, so they start empty for each file.
         */
        final List<OverseaDetail> details = new ArrayList<>();
        final List<PaymentInfo> payments = new ArrayList<>();
        final List<OverseaBalance> balances = new ArrayList<>();
    }

    /**
     * Follows the host's handling of one file, with the context set before processing. The
     * customer id is stamped on balances before saving. Details and balances are saved, but
     * payments are only collected, not saved.
     */
    static Fed feed(AbstractBizHandler handler, File file) {
        Fed fed = new Fed();
        handler.initContext(EBContext.getContext());
        handler.processFile(file, fed.details, fed.payments, fed.balances);
        fed.balances.forEach(b -> b.setCustomId(EBContext.getContext().getCustomID()));
        SpringContextUtil.getBean(OverseaDetailRepository.class).save(fed.details);
        SpringContextUtil.getBean(OverseaBalanceRepository.class).save(fed.balances);
        return fed;
    }
}
