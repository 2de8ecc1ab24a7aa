/*
 * Checks how the connector registers itself, how its per-account settings are kept and read, and
 * how the payment-state query handles submitted payments that have waited too long. Each test that
 * needs the host's context first calls Host.start, and settings are written through Host.setting.
 * Settings outlive the BankBusinessConfig instance that wrote them, because the static getters
 * read them back without that instance. The timeout test runs without Host.start and sets its own
 * value.
 */
package kd.ebg.aqap.banks.dbb.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import kd.ebg.aqap.banks.dbb.dc.services.balance.BalanceImpl;
import kd.ebg.aqap.banks.dbb.dc.services.detail.DetailImpl;
import kd.ebg.aqap.banks.dbb.dc.services.handler.CAMT052_Handler;
import kd.ebg.aqap.banks.dbb.dc.services.handler.CAMT053_Handler;
import kd.ebg.aqap.banks.dbb.dc.services.handler.PAY_ACK_Handler;
import kd.ebg.aqap.banks.dbb.dc.services.payment.DomesticPayment;
import kd.ebg.aqap.banks.dbb.dc.services.payment.PreCheck;
import kd.ebg.aqap.banks.dbb.dc.services.payment.PretreatmentImpl;
import kd.ebg.aqap.banks.dbb.dc.services.payment.querypay.QueryPayImpl;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

import org.junit.jupiter.api.Test;

/** Registration, settings and the payment-state query. */
class ConnectorTest {

    @Test
    void registersIdentityFieldsAndClasses() {
        // Host.start runs baseConfigInit and then metaDataInit, so every getter below reads
        // registered values.
        DBBDCMetaDataImpl meta = Host.start();
        assertEquals(Arrays.asList("UTF-8", "德意志银行", "DBB_DC", "DBB", "德意志银行（中国大陆）直联版", "德意志银行"), Arrays.asList(meta.getCharSet(),
                meta.getBankName(), meta.getBankVersionID(), meta.getBankShortName(), meta.getBankVersionName(), meta.getDescription()));
        assertEquals(Arrays.asList("pay_file_name"), keys(meta.getBankLoginExtraConfig()));
        List<BankLoginConfig> pgp = meta.getPgpConfigSupplement();
        // The four PGP fields come from a separate list, so a host that needs every login field
        // must join this list with getBankLoginExtraConfig, as HostExample does.
        assertEquals(Arrays.asList("is_need_pgp", "bank_pgp_public_key", "custom_pgp_private_key", "custom_pgp_private_key_ciper"), keys(pgp));
        assertEquals("true", pgp.get(0).getDefaultValue());
        // The order of both class lists is asserted. Hosts create and try the classes in this
        // order, so reordering them changes which handler or service is reached first.
        assertEquals(Arrays.asList(CAMT053_Handler.class, CAMT052_Handler.class, PAY_ACK_Handler.class), meta.getOverseaHandlerClasses());
        assertEquals(Arrays.asList(DetailImpl.class, BalanceImpl.class, DomesticPayment.class, QueryPayImpl.class, PreCheck.class,
                PretreatmentImpl.class), meta.getBizImplClasses());
        assertTrue(meta.getPropertyConfig() instanceof BankBusinessConfig);
        assertTrue(meta.isDetailSupportMultiCurrency());
        // False means the host keeps the files in download/ after handling them.
        assertFalse(meta.isNeedDeleteSftpFile());
    }

    @Test
    void listsSettingsAndReadsCompanyAndBicPerAccount() {
        Host.start();
        List<PropertyConfigItem> items = new BankBusinessConfig().getAllPropertyConfigItems();
        assertEquals(Arrays.asList("BNPPID_H2H_PAY_COMPANY_ACNT", "BNPPID_H2H_PAY_STATE_TIMEOUT", "BANK_SWIFT_CODE"),
                items.stream().map(PropertyConfigItem::getKey).collect(Collectors.toList()));
        // Writing under account "OTHER" must leave the value stored for Host.ACC unchanged. The
        // next two assertions show that each account keeps its own value.
        items.get(0).setCurrentValue("OTHER", "OTHER CO");
        assertEquals("ACME CO", BankBusinessConfig.getPayCompanyName(Host.ACC));
        assertEquals("OTHER CO", BankBusinessConfig.getPayCompanyName("OTHER"));
        assertEquals("DEUTCNSH", BankBusinessConfig.getBicCode(Host.ACC));
        // Host.start sets BANK_SWIFT_CODE only for Host.ACC, so another account gets null rather
        // than a shared default.
        assertNull(BankBusinessConfig.getBicCode("OTHER"));
    }

    @Test
    void keepsOnlyPositiveWholeTimeouts() {
        String[] values = {"24", "0", "-3", "abc", ""};
        // Only a positive whole number survives. Zero, a negative value, a non-number and the
        // empty string all read back as 0.
        int[] expected = {24, 0, 0, 0, 0};
        for (int i = 0; i < values.length; i++) {
            Host.setting("BNPPID_H2H_PAY_STATE_TIMEOUT", values[i]);
            assertEquals(expected[i], BankBusinessConfig.getPayStateTimeout(), values[i]);
        }
        // A null payment does not count as timed out.
        assertFalse(BankBusinessConfig.isPayStateTimeout(null));
    }

    @Test
    void queryPayMarksOverdueSubmittedPaymentsUnknown() {
        Host.start();
        Host.setting("BNPPID_H2H_PAY_STATE_TIMEOUT", "24");
        // With a timeout of 24, a payment submitted 25 hours ago is past it and one from 23 hours
        // ago is not. A payment that already succeeded 25 hours ago must keep its state, so only
        // the first of the three becomes UNKNOWN.
        PaymentInfo overdue = state(PaymentState.SUBMITED, 25);
        PaymentInfo recent = state(PaymentState.SUBMITED, 23);
        PaymentInfo done = state(PaymentState.SUCCESS, 25);
        List<PaymentInfo> answered = new QueryPayImpl().queryPay(new BankPayRequest(Arrays.asList(overdue, recent, done))).getPaymentInfos();
        assertEquals(Arrays.asList("UNKNOWN", "SUBMITED", "SUCCESS"), answered.stream().map(PaymentInfo::getStatus).collect(Collectors.toList()));
    }

    /**
     * Builds a payment in the given state whose submit-success time lies the given number of hours
     * before now. The comparison against the timeout starts from that time.
     */
    private static PaymentInfo state(PaymentState state, int hoursAgo) {
        PaymentInfo p = Host.payment("B11", "D11", "1");
        p.setStatus(state.getId());
        p.setSubmitSuccessTime(LocalDateTime.now().minusHours(hoursAgo));
        return p;
    }

    private static List<String> keys(List<BankLoginConfig> fields) {
        return fields.stream().map(BankLoginConfig::getKey).collect(Collectors.toList());
    }
}
