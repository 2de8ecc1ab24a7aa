/*
 * Checks the payment path: how PretreatmentImpl routes payments, what PreCheck accepts, and how
 * DomesticPayment packs and submits pain.001 XML. It also checks the file-name, country and
 * text-cutting rules of DBBUtils. Host.start runs before each test, so packing reads the company
 * name ACME CO, the debtor BIC and the file-name prefix PFX stored for Host.ACC. Packed XML is
 * parsed back with JDOM, and every child lookup must use the pain.001 namespace.
 */
package kd.ebg.aqap.banks.dbb.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

import kd.ebg.aqap.banks.dbb.dc.services.payment.DomesticPayment;
import kd.ebg.aqap.banks.dbb.dc.services.payment.PreCheck;
import kd.ebg.aqap.banks.dbb.dc.services.payment.PretreatmentImpl;
import kd.ebg.aqap.banks.dbb.dc.utils.DBBUtils;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.exception.EBExceiptionUtil.EBPayFailException;
import kd.ebg.egf.common.exception.EBExceiptionUtil.EBServiceException;

import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Routing, pre-check, domestic payment, and the rules of the packer and DBBUtils. */
class PaymentTest {
    /**
     * Elements in a namespaced document are found only with that namespace, so every getChild and
     * getChildText below passes NS.
     */
    private static final Namespace NS = Namespace.getNamespace("urn:iso:std:iso:20022:tech:xsd:pain.001.001.03");

    @BeforeEach
    void start() {
        Host.start();
    }

    @Test
    void routesOrdinaryAndDomesticPaymentsToDomesticPayment() {
        PaymentInfo ordinary = Host.payment("B1", "D1", "1");
        // subBizType "pay" with an empty useCN is the ordinary case, and it must also be routed to
        // DomesticPayment.
        ordinary.setSubBizType("pay");
        ordinary.setUseCN("");
        PaymentInfo domestic = Host.payment("B1", "D2", "1");
        for (PaymentInfo p : Arrays.asList(ordinary, domestic)) {
            new PretreatmentImpl().appendData(p);
            assertEquals(DomesticPayment.class.getName(), p.getImplClassName());
        }
        assertTrue(new DomesticPayment().match(domestic));
    }

    @Test
    void refusesAnyOtherPaymentWithTheSubBusinessTypeMessage() {
        PaymentInfo other = Host.payment("B1", "D3", "1");
        // Only useCN differs from a routable payment, so this call must fail with a message naming
        // overseaPay.
        other.setUseCN("Cross-border");
        EBServiceException e = assertThrows(EBServiceException.class, () -> new PretreatmentImpl().appendData(other));
        assertTrue(e.getMessage().contains("overseaPay"));
    }

    @Test
    void preCheckHasNoRulesAndAsksForTheBookingTimeCheck() {
        PreCheck check = new PreCheck();
        PaymentInfo p = Host.payment("B1", "D4", "1");
        assertTrue(check.rule(p).isEmpty());
        // A booking time of now passes, but the same payment booked one day earlier must fail with
        // EBPayFailException.
        check.check(p);
        p.setBookingTime(p.getBookingTime().minusDays(1));
        assertThrows(EBPayFailException.class, () -> check.check(p));
    }

    @Test
    void submitsTwoPaymentsAsOnePain001File(@TempDir Path dir) throws Exception {
        List<PaymentInfo> payments = Arrays.asList(Host.payment("B5", "D51", "100.5"), Host.payment("B5", "D52", "20"));
        File file = new DomesticPayment().submit(new BankPayRequest(payments), dir.toFile());
        // The prefix PFX comes from the pay_file_name value set by Host.start, followed by eight
        // digits of date and six of time.
        assertTrue(file.getName().matches("XML_DBDI_PFX_\\d{8}_\\d{6}"), file.getName());
        Element initn = new SAXBuilder().build(file).getRootElement().getChild("CstmrCdtTrfInitn", NS);
        Element header = initn.getChild("GrpHdr", NS);
        // MsgId is the batch id and CtrlSum is the total of all amounts: 100.5 + 20 = 120.50,
        // written with two decimal places.
        assertEquals(Arrays.asList("B5", "2", "120.50"), Arrays.asList(header.getChildText("MsgId", NS),
                header.getChildText("NbOfTxs", NS), header.getChildText("CtrlSum", NS)));
        Element pmtInf = initn.getChild("PmtInf", NS);
        // Two payments in one file give batch booking true; the single payment in the next test
        // gives false.
        assertEquals("true", pmtInf.getChildText("BtchBookg", NS));
        assertEquals("ACME CO", pmtInf.getChild("Dbtr", NS).getChildText("Nm", NS));
        Element debtorBank = pmtInf.getChild("DbtrAgt", NS).getChild("FinInstnId", NS);
        assertEquals("DEUTCNSH", debtorBank.getChildText("BIC", NS));
        // The country code CN is derived from the payment's account country "China" through
        // DBBUtils.getCountry2Code.
        assertEquals("CN", debtorBank.getChild("PstlAdr", NS).getChildText("Ctry", NS));
        assertEquals(Arrays.asList("D51", "D52"), pmtInf.getChildren("CdtTrfTxInf", NS).stream()
                .map(tx -> tx.getChild("PmtId", NS).getChildText("InstrId", NS)).collect(Collectors.toList()));
        // Submitting changes the caller's payment objects: each becomes SUBMITED and takes its
        // detail id as KdFlagID.
        assertEquals(Arrays.asList("SUBMITED", "D51"), Arrays.asList(payments.get(0).getStatus(), payments.get(0).getKdFlagID()));
    }

    @Test
    void mapsChargeBearerServiceLevelBatchBookingAndCreditorBic() throws Exception {
        PaymentInfo p = Host.payment("B6", "D6", "1");
        PaymentInfo[] feeTypes = {Host.payment("B6", "D61", "1"), Host.payment("B6", "D62", "1"), Host.payment("B6", "D63", "1")};
        feeTypes[0].setPayerFeeType("01");
        feeTypes[1].setPayerFeeType("02");
        feeTypes[2].setServiceLevel("PRIO");
        feeTypes[0].setIncomeSwiftCode("ICBKCNBJ");
        Element single = pmtInf(Arrays.asList(p));
        assertEquals("false", single.getChildText("BtchBookg", NS));
        // A payment with no service level set is expected to be packed with URGP.
        assertEquals("URGP", single.getChild("PmtTpInf", NS).getChild("SvcLvl", NS).getChildText("Cd", NS));
        List<Element> txs = pmtInf(Arrays.asList(feeTypes)).getChildren("CdtTrfTxInf", NS);
        // Payer fee type 01 maps to DEBT and 02 to CRED, and a payment with no fee type set maps
        // to SHAR.
        assertEquals(Arrays.asList("DEBT", "CRED", "SHAR"), txs.stream().map(tx -> tx.getChildText("ChrgBr", NS)).collect(Collectors.toList()));
        assertEquals("ICBKCNBJ", txs.get(0).getChild("CdtrAgt", NS).getChild("FinInstnId", NS).getChildText("BIC", NS));
        // Without an income SWIFT code, the creditor agent is still written but has no BIC
        // element.
        assertNull(txs.get(1).getChild("CdtrAgt", NS).getChild("FinInstnId", NS).getChild("BIC", NS));
    }

    @Test
    void refusesToPackWithoutTheDebtorBic() {
        // An empty BIC setting must stop pack itself with EBPayFailException, before any file is
        // written.
        Host.setting("BANK_SWIFT_CODE", "");
        assertThrows(EBPayFailException.class, () -> new DomesticPayment().pack(new BankPayRequest(Arrays.asList(Host.payment("B7", "D7", "1")))));
    }

    @Test
    void neverGivesTheSameFileNameTwice() throws Exception {
        // Two calls right after each other must differ even though the name's time part has only
        // second resolution.
        assertNotEquals(DBBUtils.getFileName(), DBBUtils.getFileName());
        // The barrier holds both threads until both arrive, so the two calls run as close together
        // as possible and test uniqueness across threads.
        CyclicBarrier together = new CyclicBarrier(2);
        Callable<String> call = () -> {
            together.await();
            return DBBUtils.getFileName();
        };
        ExecutorService pool = Executors.newFixedThreadPool(2);
        List<Future<String>> names = pool.invokeAll(Arrays.asList(call, call));
        pool.shutdown();
        assertNotEquals(names.get(0).get(), names.get(1).get());
    }

    @Test
    void mapsCountriesAndCutsText() {
        // "China" and its Chinese name both map to CN. An unknown name is returned unchanged
        // rather than dropped.
        assertEquals(Arrays.asList("CN", "CN", "Atlantis"), Arrays.asList(DBBUtils.getCountry2Code("China"),
                DBBUtils.getCountry2Code("中国"), DBBUtils.getCountry2Code("Atlantis")));
        // Text longer than the limit is cut to it, shorter text is kept as it is, and null stays
        // null.
        assertEquals(Arrays.asList("ABCD", "AB", null), Arrays.asList(DBBUtils.formatStringByLength("ABCDEF", 4),
                DBBUtils.formatStringByLength("AB", 4), DBBUtils.formatStringByLength(null, 4)));
    }

    /**
     * Packs without writing a file and returns the first PmtInf element. The tests read everything
     * from this one payment block.
     */
    private static Element pmtInf(List<PaymentInfo> payments) throws Exception {
        String xml = new DomesticPayment().pack(new BankPayRequest(payments));
        return new SAXBuilder().build(new StringReader(xml)).getRootElement().getChild("CstmrCdtTrfInitn", NS).getChild("PmtInf", NS);
    }
}
