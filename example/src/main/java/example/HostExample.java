/*
 * Plays the host platform for the DBB_DC connector, in one run: loads DBBDCMetaDataImpl, sets the
 * context and one paying account's settings, routes, checks and submits one payment, gives each
 * file of the SFTP stand-in folder's download/ to the handlers that take it, and queries the
 * payment state, the balance and the details. Run: mvn -q compile exec:java -Dexec.args=example/sftp
 */
package example;

import java.io.File;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.common.collect.Lists;

import kd.ebg.aqap.banks.dbb.dc.DBBDCMetaDataImpl;
import kd.ebg.aqap.business.balance.atomic.IHisBalance;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.detail.atomic.IDetail;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.payment.atomic.AbstractCheckImpl;
import kd.ebg.aqap.business.payment.atomic.IPretreat;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.common.framework.handler.AbstractBizHandler;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.common.model.repository.PaymentInfoRepository;
import kd.ebg.aqap.common.utils.SpringContextUtil;
import kd.ebg.aqap.proxy.oversea.bank.AbstractOverseaPayImpl;
import kd.ebg.aqap.proxy.oversea.entity.OverseaBalance;
import kd.ebg.aqap.proxy.oversea.entity.OverseaDetail;
import kd.ebg.aqap.proxy.oversea.repository.OverseaBalanceRepository;
import kd.ebg.aqap.proxy.oversea.repository.OverseaDetailRepository;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

import org.apache.commons.io.FileUtils;

public class HostExample {
    /**
     * This account is the payer of the sample payment and the target of the balance and detail
     * queries. Its number is also the key under which every setting is stored.
     */
    private static final BankAcnt ACCOUNT = new BankAcnt("CN0011223344", "ACME Trading (Shanghai)", "Deutsche Bank Shanghai");
    /** The date of the sample C52 and C53 files in example/sftp/download. */
    private static final LocalDate REPORT_DATE = LocalDate.of(2026, 12, 15);

    public static void main(String[] args) throws Exception {
        // The folder needs an upload/ subfolder for the packed file and a download/ subfolder
        // holding the bank's files.
        File sftp = new File(args.length > 0 ? args[0] : "example/sftp");
        DBBDCMetaDataImpl meta = new DBBDCMetaDataImpl();
        // Both init calls must run, in this order, before any getter below is read.
        meta.baseConfigInit();
        meta.metaDataInit();
        System.out.printf("== connector %s (%s), %s, %s, charset %s%n", meta.getBankVersionID(), meta.getBankShortName(),
                meta.getBankName(), meta.getBankVersionName(), meta.getCharSet());
        // Lists.newArrayList copies the connector's list, so adding the PGP fields does not change
        // the list the connector returned.
        List<BankLoginConfig> loginFields = Lists.newArrayList(meta.getBankLoginExtraConfig());
        loginFields.addAll(meta.getPgpConfigSupplement());
        for (BankLoginConfig field : loginFields) {
            System.out.printf("login field %s (%s), %s, default \"%s\"%n", field.getKey(), field.getName().getText(), field.getInputType(), field.getDefaultValue());
        }

        // The context and request parameters must be set before any service or handler runs.
        // Handlers read them, the customer id is stamped on balances below, and the file-name
        // prefix comes from PAY_FILE_NAME.
        EBContext context = EBContext.getContext();
        context.setCustomID("CUSTOMER-1");
        context.setBankVersionID(meta.getBankVersionID());
        RequestContextUtils.setCharset(meta.getCharSet());
        RequestContextUtils.setBankParameterValue(DBBDCMetaDataImpl.PAY_FILE_NAME, "ACME");
        Map<String, String> settings = new HashMap<>();
        settings.put("BNPPID_H2H_PAY_COMPANY_ACNT", "ACME TRADING SHANGHAI CO LTD");
        // The timeout is counted in hours, as ConnectorTest shows: with 24, a payment submitted 25
        // hours ago is reported UNKNOWN by the state query.
        settings.put("BNPPID_H2H_PAY_STATE_TIMEOUT", "24");
        settings.put("BANK_SWIFT_CODE", "DEUTCNSH");
        for (PropertyConfigItem item : meta.getPropertyConfig().getAllPropertyConfigItems()) {
            // A key with no entry in settings gets null, so every listed item is written for this
            // account.
            item.setCurrentValue(ACCOUNT.getAccNo(), settings.get(item.getKey()));
            System.out.printf("property %s (%s) = %s%n", item.getKey(), item.getMlName().getText(), settings.get(item.getKey()));
        }

        List<IBankService> services = new ArrayList<>();
        for (Class<? extends IBankService> type : meta.getBizImplClasses()) {
            // Each business class is created through its no-argument constructor, and any
            // reflection failure ends main with that exception.
            services.add(type.getDeclaredConstructor().newInstance());
        }
        PaymentInfo payment = samplePayment();
        for (IBankService service : services) {
            // Only a pretreatment whose match accepts the payment writes the implementation class
            // name into it, and the pay service is chosen from that name below.
            if (service instanceof IPretreat && ((IPretreat) service).match(payment)) {
                ((IPretreat) service).appendData(payment);
            }
        }
        System.out.println("== routed to " + payment.getImplClassName());
        for (IBankService service : services) {
            // Each check throws when the payment fails a rule. PreCheck, for example, rejects a
            // booking time a day in the past, so a failing payment stops main before submit.
            if (service instanceof AbstractCheckImpl) {
                ((AbstractCheckImpl) service).check(payment);
            }
        }
        AbstractOverseaPayImpl pay = (AbstractOverseaPayImpl) services.stream()
                .filter(s -> s.getClass().getName().equals(payment.getImplClassName())).findFirst().get();
        // submit writes the packed pain.001 file into upload/, returns it and marks the payment
        // SUBMITED.
        File packed = pay.submit(new BankPayRequest(Lists.newArrayList(payment)), new File(sftp, "upload"));
        System.out.println("== submitted " + packed.getName() + ", payment " + payment.getStatus());
        System.out.println(FileUtils.readFileToString(packed, meta.getCharSet()));

        File[] files = new File(sftp, "download").listFiles();
        // Arrays.sort orders File objects by path name, so the files are handled in name order.
        Arrays.sort(files);
        for (File file : files) {
            for (Class<? extends AbstractBizHandler> type : meta.getOverseaHandlerClasses()) {
                // A new handler is created and given the context for every pair of file and
                // handler class. A file whose name no handler accepts is left untouched.
                AbstractBizHandler handler = type.getDeclaredConstructor().newInstance();
                handler.initContext(context);
                if (!handler.isNeedToProcessFile(file.getName())) {
                    continue;
                }
                List<OverseaDetail> details = new ArrayList<>();
                List<PaymentInfo> payments = new ArrayList<>();
                List<OverseaBalance> balances = new ArrayList<>();
                handler.processFile(file, details, payments, balances);
                // The one-argument processFile returns the payments it updated, such as those of a
                // rejected batch. They are added to the payments filled above and saved together.
                payments.addAll(handler.processFile(file));
                // Balances get the context's customer id before saving, as Host.feed also does in
                // the tests.
                balances.forEach(b -> b.setCustomId(context.getCustomID()));
                // The balance and detail queries at the end answer only from the rows saved here.
                SpringContextUtil.getBean(OverseaDetailRepository.class).save(details);
                SpringContextUtil.getBean(OverseaBalanceRepository.class).save(balances);
                SpringContextUtil.getBean(PaymentInfoRepository.class).save(payments);
                System.out.printf("== %s taken by %s: %d details, %d balances, payment %s (%s)%n", file.getName(),
                        type.getSimpleName(), details.size(), balances.size(), payment.getStatus(), payment.getBankMsg());
            }
            // The connector reports false here, so the files stay in download/ and the last line
            // of output lists them.
            if (meta.isNeedDeleteSftpFile()) {
                FileUtils.forceDelete(file);
            }
        }

        // The query class is supplied by the pay service. It reports a submitted payment as
        // UNKNOWN once the state timeout has passed.
        IQueryPay queryPay = pay.defaultQueryClass().getDeclaredConstructor().newInstance();
        for (PaymentInfo p : queryPay.queryPay(new BankPayRequest(Lists.newArrayList(payment))).getPaymentInfos()) {
            System.out.println("== payment state query: " + p.getBankDetailSeqId() + " " + p.getStatus());
        }
        for (IBankService service : services) {
            if (service instanceof IHisBalance) {
                for (BalanceInfo b : ((IHisBalance) service).hisBalance(new BankBalanceRequest(ACCOUNT, "CNY", REPORT_DATE)).getBalanceInfos()) {
                    System.out.printf("== balance %s %s at %s%n", b.getCurrentBalance(), b.getBankCurrency(), b.getBalanceDateTime());
                }
            }
            if (service instanceof IDetail) {
                // The detail query covers the day before REPORT_DATE through REPORT_DATE itself.
                for (DetailInfo d : ((IDetail) service).detail(new BankDetailRequest(ACCOUNT, "CNY", REPORT_DATE.minusDays(1), REPORT_DATE)).getDetails()) {
                    System.out.printf("== detail %s credit %s debit %s %s \"%s\" KDRetFlag %s%n", d.getTransDate(), d.getCreditAmount(),
                            d.getDebitAmount(), d.getCurrency(), d.getExplanation(), d.getSysFields().get("KDRetFlag"));
                }
            }
        }
        // This lists download/ again after handling, so it shows which files the connector left in
        // place.
        String[] left = new File(sftp, "download").list();
        Arrays.sort(left);
        System.out.println("== left in download/: " + Arrays.toString(left));
    }

    private static PaymentInfo samplePayment() {
        PaymentInfo p = new PaymentInfo();
        p.setBankBatchSeqId("B202612150001");
        p.setBankDetailSeqId("D202612150001");
        p.setAccNo(ACCOUNT.getAccNo());
        p.setAccName(ACCOUNT.getAccName());
        p.setAccCountry("China");
        p.setCurrency("CNY");
        p.setPayCurrency("CNY");
        p.setActualAmount(new BigDecimal("1000.00"));
        p.setBookingTime(LocalDateTime.now());
        // Payer fee type 01 is packed as charge bearer DEBT, as PaymentTest shows.
        p.setPayerFeeType("01");
        p.setIncomeCnaps("102100099996");
        p.setIncomeBankName("Industrial and Commercial Bank of China");
        p.setIncomeAccName("Beijing Supplier Co Ltd");
        p.setIncomeAccNo("6222000011112222");
        p.setExplanation("Invoice 2026-118");
        // This pair of subBizType and useCN is what PretreatmentImpl routes to DomesticPayment.
        // Another useCN with overseaPay is refused.
        p.setSubBizType("overseaPay");
        p.setUseCN("Domestic Payment");
        return p;
    }
}
