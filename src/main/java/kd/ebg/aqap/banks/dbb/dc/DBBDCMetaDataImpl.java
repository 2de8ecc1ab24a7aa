/*
 * Describes this bank connector to the framework through overridden hooks. baseConfigInit and
 * metaDataInit store the charset and identity strings on the SFTP template. The getter hooks build
 * new lists on every call: extra login fields for the payment-file prefix and for PGP, the oversea
 * handler classes, the service implementation classes, and the property config. No batch or detail
 * sequence-ID creators are registered, and SFTP files are kept after use. The PGP fields default
 * to PGP being on, so the key fields matter unless a user switches it off.
 */
package kd.ebg.aqap.banks.dbb.dc;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.dbb.dc.services.balance.BalanceImpl;
import kd.ebg.aqap.banks.dbb.dc.services.detail.DetailImpl;
import kd.ebg.aqap.banks.dbb.dc.services.handler.CAMT052_Handler;
import kd.ebg.aqap.banks.dbb.dc.services.handler.CAMT053_Handler;
import kd.ebg.aqap.banks.dbb.dc.services.handler.PAY_ACK_Handler;
import kd.ebg.aqap.banks.dbb.dc.services.payment.DomesticPayment;
import kd.ebg.aqap.banks.dbb.dc.services.payment.PreCheck;
import kd.ebg.aqap.banks.dbb.dc.services.payment.PretreatmentImpl;
import kd.ebg.aqap.banks.dbb.dc.services.payment.querypay.QueryPayImpl;
import kd.ebg.aqap.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.aqap.common.framework.bank.meta.template.SFTPMetaDataTemplate;
import kd.ebg.aqap.common.framework.handler.AbstractBizHandler;
import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.egf.common.framework.bank.api.IBankBatchSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankDetailSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class DBBDCMetaDataImpl extends SFTPMetaDataTemplate implements BankMetaDataCollector {

    public static final String CREDIT = "CREDIT";
    public static final String DEBIT = "DEBIT";

    /**
     * Key of the single extra login field declared in getBankLoginExtraConfig, so code that needs
     * the payment-file prefix can look it up with this same constant.
     */
    public static final String PAY_FILE_NAME = "pay_file_name";

    @Override
    public void baseConfigInit() {
        // The charset is set here, separately from the identity fields set in metaDataInit.
        this.setCharSet("UTF-8");
    }

    @Override
    public void metaDataInit() {
        // The bank name and the description use the same resource key, DBBDCMetaDataImpl_0, so
        // they always show the same localized text.
        this.setBankName(ResManager.loadKDString("德意志银行", "DBBDCMetaDataImpl_0", "ebg-aqap-banks-dbb-dc", new Object[]{}));
        this.setBankVersionID("DBB_DC");
        this.setBankShortName("DBB");
        this.setBankVersionName(ResManager.loadKDString("德意志银行（中国大陆）直联版", "DBBDCMetaDataImpl_1", "ebg-aqap-banks-dbb-dc", new Object[]{}));
        this.setDescription(ResManager.loadKDString("德意志银行", "DBBDCMetaDataImpl_0", "ebg-aqap-banks-dbb-dc", new Object[]{}));
        // Uses an empty list rather than null, so callers that iterate the key names find nothing
        // to process.
        this.setKeyNames(Lists.newArrayList());
    }

    @Override
    public List<BankLoginConfig> getBankLoginExtraConfig() {
        // Only one extra login field is added, keyed by PAY_FILE_NAME, with an empty default
        // value.
        return Lists.newArrayList(BankLoginConfigUtil.getMlBankLoginConfig(PAY_FILE_NAME,
                new MultiLangEnumBridge("付款文件的前缀", "DBBDCMetaDataImpl_2", "ebg-aqap-banks-dbb-dc"), new MultiLangEnumBridge("付款文件名的前缀，由银行提供。",
                        "DBBDCMetaDataImpl_3", "ebg-aqap-banks-dbb-dc"), "", false, true));
    }

    @Override
    public List<BankLoginConfig> getPgpConfigSupplement() {
        // The option values "false" and "true" pair by position with the labels "否" and "是". The
        // default is "true", so PGP stays enabled until a user changes it.
        BankLoginConfig needPgp = BankLoginConfigUtil.getMlBankLoginConfig("is_need_pgp", new MultiLangEnumBridge("文件是否需要进行PGP加解密", "DBBDCMetaDataImpl_4", "ebg-aqap-banks-dbb-dc"),
                new MultiLangEnumBridge("文件是否需要进行PGP加解密", "DBBDCMetaDataImpl_4", "ebg-aqap-banks-dbb-dc"),
                Lists.newArrayList(new MultiLangEnumBridge("否", "DBBDCMetaDataImpl_5", "ebg-aqap-banks-dbb-dc"),
                        new MultiLangEnumBridge("是", "DBBDCMetaDataImpl_6", "ebg-aqap-banks-dbb-dc"))
                , Lists.newArrayList("false", "true"), "true",
                false, false, false);

        // The two keys use the "upload" input type and the private-key password uses "password".
        // Each description is set afterwards with setDesc because these builder calls take only a
        // name.
        BankLoginConfig pgpPubKey = BankLoginConfigUtil.getMlBankLoginConfig("bank_pgp_public_key", new MultiLangEnumBridge("银行PGP公钥", "DBBDCMetaDataImpl_7", "ebg-aqap-banks-dbb-dc"), "",
                false, true, "upload");
        pgpPubKey.setDesc(new MultiLangEnumBridge("银行PGP公钥，需要使用PGP时上传，由银行提供。", "DBBDCMetaDataImpl_8", "ebg-aqap-banks-dbb-dc"));

        BankLoginConfig pgpPriKey = BankLoginConfigUtil.getMlBankLoginConfig("custom_pgp_private_key", new MultiLangEnumBridge("客户PGP私钥", "DBBDCMetaDataImpl_9", "ebg-aqap-banks-dbb-dc"), "",
                false, true, "upload");
        pgpPriKey.setDesc(new MultiLangEnumBridge("客户PGP私钥，需要使用PGP时上传。", "DBBDCMetaDataImpl_10", "ebg-aqap-banks-dbb-dc"));

        BankLoginConfig pgpPriKeyPd = BankLoginConfigUtil.getMlBankLoginConfig("custom_pgp_private_key_ciper", new MultiLangEnumBridge("客户PGP私钥密码", "DBBDCMetaDataImpl_11", "ebg-aqap-banks-dbb-dc"), "",
                false, true, "password");
        pgpPriKeyPd.setDesc(new MultiLangEnumBridge("客户PGP私钥密码，需要使用PGP时配置。", "DBBDCMetaDataImpl_12", "ebg-aqap-banks-dbb-dc"));

        // All four fields are built anew on each call, so changing a returned object does not
        // affect later calls.
        return Lists.newArrayList(needPgp, pgpPubKey, pgpPriKey, pgpPriKeyPd);
    }

    @Override
    public List<Class<? extends AbstractBizHandler>> getOverseaHandlerClasses() {
        // These are registered as classes, not instances, so the framework creates the handlers
        // itself.
        return Lists.newArrayList(CAMT053_Handler.class, CAMT052_Handler.class,PAY_ACK_Handler.class);
    }

    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
        // PreCheck and PretreatmentImpl are registered alongside the balance, detail, payment and
        // payment-query services.
        return Lists.newArrayList(DetailImpl.class, BalanceImpl.class,DomesticPayment.class, QueryPayImpl.class, PreCheck.class,
                PretreatmentImpl.class);
    }

    @Override
    public List<Class<? extends IBankBatchSeqIDCreator>> getBatchSeqIDClasses() {
        // Returns an empty list rather than null, so no batch sequence-ID creator is registered.
        return Lists.newArrayList();
    }

    @Override
    public List<Class<? extends IBankDetailSeqIDCreator>> getDetailSeqIDClasses() {
        // Also returns an empty list, so no detail sequence-ID creator is registered either.
        return Lists.newArrayList();
    }

    @Override
    public BankPropertyConfig getPropertyConfig() {
        // Returns a new instance on every call, but its config items are static, so all instances
        // share the same item definitions.
        return new BankBusinessConfig();
    }
    
    @Override
    public boolean isDetailSupportMultiCurrency(){
        // Always true, so balance details may hold entries in more than one currency.
        return true;
    }

    @Override
    public boolean isNeedDeleteSftpFile() {
        // 境外直联，不删除sftp文件
        return false;
    }
}
