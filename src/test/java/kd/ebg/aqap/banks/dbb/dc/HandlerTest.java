/*
 * Checks the three file handlers and the two queries that read what the handlers stored. Payments
 * the handlers should update are first saved as SUBMITED through Host.submitted. Each file is then
 * written into a fresh temporary folder and passed to a handler, either directly or through
 * Host.feed, which stores details and balances as the host does. The balance and detail queries
 * can only answer because Host.feed saved those rows first. Host.start runs before each test, so
 * every row carries the customer id CUST and the paying account's settings.
 */
package kd.ebg.aqap.banks.dbb.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import com.google.common.base.Strings;

import kd.ebg.aqap.banks.dbb.dc.services.balance.BalanceImpl;
import kd.ebg.aqap.banks.dbb.dc.services.detail.DetailImpl;
import kd.ebg.aqap.banks.dbb.dc.services.handler.CAMT052_Handler;
import kd.ebg.aqap.banks.dbb.dc.services.handler.CAMT053_Handler;
import kd.ebg.aqap.banks.dbb.dc.services.handler.PAY_ACK_Handler;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.common.framework.handler.AbstractBizHandler;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.proxy.oversea.entity.OverseaBalance;
import kd.ebg.aqap.proxy.oversea.entity.OverseaDetail;
import kd.ebg.egf.common.model.bank.BankAcnt;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Acknowledgement, intraday report, statement, balance query and detail query. */
class HandlerTest {
    @TempDir
    Path dir;

    @BeforeEach
    void start() {
        Host.start();
    }

    @Test
    void takesFilesByName() {
        // Every name is offered to all three handlers, and the expected value joins the simple
        // names of every handler that accepts it. An empty string means no handler takes the file,
        // and two names would mean two handlers claim the same file.
        List<AbstractBizHandler> handlers = Arrays.asList(new PAY_ACK_Handler(), new CAMT052_Handler(), new CAMT053_Handler());
        String[] names = {"x_DBDI_PAIN.002_1.xml", "x_ACK.xml", "x_rej.xml", "x_Ack.xml", "x_C52.xml", "x_c52.xml", "x_C53.xml"};
        // "x_Ack.xml" and "x_c52.xml" differ from accepted names only in letter case, and neither
        // handler may take them.
        String[] taken = {"PAY_ACK_Handler", "PAY_ACK_Handler", "PAY_ACK_Handler", "", "CAMT052_Handler", "", "CAMT053_Handler"};
        for (int i = 0; i < names.length; i++) {
            String name = names[i];
            assertEquals(taken[i], handlers.stream().filter(h -> h.isNeedToProcessFile(name))
                    .map(h -> h.getClass().getSimpleName()).collect(Collectors.joining(",")), name);
        }
    }

    @Test
    void rejectionFailsTheBatchWithTheReason() throws Exception {
        PaymentInfo p1 = Host.submitted("B61", "D611");
        PaymentInfo p2 = Host.submitted("B61", "D612");
        // Batch B62 is saved but not named in the file, so it must stay out of the returned list.
        // Only the payments of the rejected batch come back.
        Host.submitted("B62", "D621");
        // The file is passed straight to processFile without the name check, so the lower-case
        // "pain" in this name does not decide anything here.
        List<PaymentInfo> answered = new PAY_ACK_Handler().processFile(Host.file(dir, "DBDI_pain.002_1.xml", Host.ack("B61", "RJCT", "Account closed")));
        assertEquals(Arrays.asList(p1, p2), answered);
        assertEquals(Arrays.asList("FAIL", "RJCT", "Account closed"), Arrays.asList(p1.getStatus(), p1.getBankStatus(), p1.getBankMsg()));
    }

    @Test
    void otherAcknowledgementsKeepPaymentsSubmittedAndBrokenOnesChangeNothing() throws Exception {
        PaymentInfo p = Host.submitted("B63", "D631");
        PAY_ACK_Handler handler = new PAY_ACK_Handler();
        handler.processFile(Host.file(dir, "DBDI_pain.002_2.xml", Host.ack("B63", "ACCP", null)));
        // When an acknowledgement has no reason text, its status code is expected as the bank
        // message. The payment stays SUBMITED for any status other than a rejection.
        assertEquals(Arrays.asList("SUBMITED", "ACCP", "ACCP"), Arrays.asList(p.getStatus(), p.getBankStatus(), p.getBankMsg()));
        // An acknowledgement without a status element must change no payment and return an empty
        // list.
        assertTrue(handler.processFile(Host.file(dir, "DBDI_pain.002_3.xml", Host.ack("B63", null, "x"))).isEmpty());
        // This file has a rejection status but no reason, and the test expects it to change
        // nothing. The payment is still SUBMITED afterwards.
        assertTrue(handler.processFile(Host.file(dir, "DBDI_ACK_4.xml", Host.ack("B63", "RJCT", null))).isEmpty());
        assertEquals("SUBMITED", p.getStatus());
    }

    @Test
    void intradayReportGivesDetailsAndSettlesThePayment() throws Exception {
        PaymentInfo p = Host.submitted("B7", "D71");
        // The entry's InstrId equals the detail id of the saved payment. That match is what sets
        // the payment to SUCCESS and adds it to fed.payments.
        Host.Fed fed = Host.feed(new CAMT052_Handler(), Host.file(dir, "R_C52.xml",
                Host.c52("CN007", Host.ntry("12.30", "DBIT", "2026-12-01", "D71", "Inv 1", "Inv 2"))));
        OverseaDetail d = fed.details.get(0);
        // The expected values show how a detail is built: the customer id is taken from the
        // context rather than the file, DBIT becomes DEBIT, InstrId goes to extField1, and the two
        // remittance lines are joined with a comma.
        assertEquals(Arrays.asList("CN007", "CUST", "CNY", new BigDecimal("12.30"), "DEBIT", LocalDate.of(2026, 12, 1), "D71", "Inv 1,Inv 2"),
                Arrays.asList(d.getNumber(), d.getCustomId(), d.getCurrency(), d.getTxAmt(), d.getCordFlag(), d.getTxDate(), d.getExtField1(), d.getExplanation()));
        assertEquals(Arrays.asList(p), fed.payments);
        assertEquals("SUCCESS", p.getStatus());
    }

    @Test
    void statementGivesClosingBalancesAndDetails() throws Exception {
        PaymentInfo p = Host.submitted("B8", "D81");
        // The statement has both an opening (OPBD) and a closing (CLBD) balance, and only the
        // closing one becomes a balance row.
        Host.Fed fed = Host.feed(new CAMT053_Handler(), Host.file(dir, "S_C53.xml", Host.c53("CN008",
                Host.bal("OPBD", "10.00", "2026-12-01") + Host.bal("CLBD", "7.50", "2026-12-02"), Host.ntry("2.50", "DBIT", "2026-12-02", "D81", "Inv 8"))));
        assertEquals(1, fed.balances.size());
        OverseaBalance b = fed.balances.get(0);
        // The balance time is the last second of the closing balance's date, 2026-12-02 23:59:59.
        // The bank version comes from the context set by Host.start.
        assertEquals(Arrays.asList("CN008", "DBB_DC", "CNY", new BigDecimal("7.50"), LocalDate.of(2026, 12, 2).atTime(23, 59, 59)),
                Arrays.asList(b.getNumber(), b.getBankVersion(), b.getCurrency(), b.getCurrentBalance(), b.getBalanceDate()));
        assertEquals(Arrays.asList("CN008", "D81"), Arrays.asList(fed.details.get(0).getNumber(), fed.details.get(0).getExtField1()));
        assertEquals("SUCCESS", p.getStatus());
    }

    @Test
    void readsIndicatorsAndRemittanceTextByReport() throws Exception {
        String longLine = Strings.repeat("x", 300);
        // The three entries test the indicators: DBIT, the lower-case crdt, which must still read
        // as CREDIT, and OTHR, which gives no flag. The first entry carries remittance lines of
        // 300 and 249 characters.
        String[] entries = {Host.ntry("1", "DBIT", "2026-12-03", "N1", longLine, Strings.repeat("y", 249)), Host.ntry("1", "crdt", "2026-12-03", "N2", "A", "B"),
                Host.ntry("1", "OTHR", "2026-12-03", "N3")};
        List<OverseaDetail> intraday = Host.feed(new CAMT052_Handler(), Host.file(dir, "C52.xml", Host.c52("CN009", entries))).details;
        assertEquals(Arrays.asList("DEBIT", "CREDIT", null), intraday.stream().map(OverseaDetail::getCordFlag).collect(Collectors.toList()));
        // In the intraday report the lines are joined with a comma: 300 + 1 + 249 = 550
        // characters, cut to 500.
        assertEquals(500, intraday.get(0).getExplanation().length());
        List<OverseaDetail> statement = Host.feed(new CAMT053_Handler(), Host.file(dir, "C53.xml", Host.c53("CN010", "", entries))).details;
        // The statement keeps only the first remittance line, uncut at 300 characters. An entry
        // with no lines gives a null explanation.
        assertEquals(Arrays.asList(longLine, "A", null), statement.stream().map(OverseaDetail::getExplanation).collect(Collectors.toList()));
    }

    @Test
    void balanceQueryAnswersTheStoredClosingBalanceOfThatDay() throws Exception {
        // The balance must be stored by Host.feed before the query runs, because the query answers
        // only from saved rows.
        Host.feed(new CAMT053_Handler(), Host.file(dir, "C53.xml", Host.c53("CN011", Host.bal("CLBD", "99.00", "2026-12-04"))));
        BankAcnt acnt = new BankAcnt("CN011", "ACME", "DB");
        List<BalanceInfo> found = new BalanceImpl().hisBalance(new BankBalanceRequest(acnt, "CNY", LocalDate.of(2026, 12, 4))).getBalanceInfos();
        assertEquals(Arrays.asList(new BigDecimal("99.00"), "CNY"), Arrays.asList(found.get(0).getCurrentBalance(), found.get(0).getBankCurrency()));
        // No closing balance was stored for 12-05, so the query for that day returns an empty list
        // and no error.
        assertTrue(new BalanceImpl().hisBalance(new BankBalanceRequest(acnt, "CNY", LocalDate.of(2026, 12, 5))).getBalanceInfos().isEmpty());
    }

    @Test
    void detailQueryAnswersStoredRowsOfTheRange() throws Exception {
        File file = Host.file(dir, "C52.xml", Host.c52("CN012", Host.ntry("5", "CRDT", "2026-12-05", "N5", "In"),
                Host.ntry("6", "OTHR", "2026-12-06", "N6"), Host.ntry("7", "DBIT", "2026-12-07", "N7")));
        Host.feed(new CAMT052_Handler(), file);
        BankAcnt acnt = new BankAcnt("CN012", "ACME", "DB");
        // The range 12-05 to 12-06 takes the first two entries and leaves out the one dated 12-07.
        // The row count is checked below.
        List<DetailInfo> rows = new DetailImpl().detail(new BankDetailRequest(acnt, "CNY", LocalDate.of(2026, 12, 5), LocalDate.of(2026, 12, 6))).getDetails();
        // A credit row has credit 5 and debit 0, and KDRetFlag holds the entry's InstrId.
        assertEquals(Arrays.asList("5", "0", "In", "N5"), Arrays.asList(rows.get(0).getCreditAmount().toString(),
                rows.get(0).getDebitAmount().toString(), rows.get(0).getExplanation(), rows.get(0).getSysFields().get("KDRetFlag")));
        // The OTHR entry has no credit/debit flag, yet it is expected as a debit of 6.
        assertEquals(Arrays.asList("0", "6"), Arrays.asList(rows.get(1).getCreditAmount().toString(), rows.get(1).getDebitAmount().toString()));
        assertEquals(2, rows.size());
        // hisDetail answers from the same stored rows, and a one-day range matches only the 12-07
        // entry.
        assertEquals(1, new DetailImpl().hisDetail(new BankDetailRequest(acnt, "CNY", LocalDate.of(2026, 12, 7), LocalDate.of(2026, 12, 7))).getDetails().size());
    }
}
