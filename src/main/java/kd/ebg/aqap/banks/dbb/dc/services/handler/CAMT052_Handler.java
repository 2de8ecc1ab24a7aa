/*
 * Turns intraday account report files, chosen by file name, into OverseaDetail rows and appends
 * them to the caller's shared list. processFile guards processTodayDetail, which walks each Rpt
 * element of the XML. For each Ntry it reads the amount, currency, debit or credit indicator,
 * value date, references and remittance text. After parsing, every collected detail's InstrId is
 * passed to DBBUtils.updateTx together with the caller's payment list. initContext must run first,
 * because the per-entry bank version is read from the stored context.
 */
package kd.ebg.aqap.banks.dbb.dc.services.handler;

import java.io.File;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import kd.ebg.aqap.banks.dbb.dc.DBBDCMetaDataImpl;
import kd.ebg.aqap.banks.dbb.dc.utils.DBBUtils;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.proxy.oversea.AbstractMT942Handler;
import kd.ebg.aqap.proxy.oversea.entity.OverseaBalance;
import kd.ebg.aqap.proxy.oversea.entity.OverseaDetail;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.collect.CollectionUtil;

import org.jdom2.Element;
import org.jdom2.Namespace;

public class CAMT052_Handler extends AbstractMT942Handler {

    private EBGLogger logger = EBGLogger.getInstance().getLogger(CAMT052_Handler.class);

    @Override
	public void initContext(EBContext ebContext) {
        this.context = ebContext;
    }

    /**
     * 是否需要处理本文件
     */
    @Override
	public boolean isNeedToProcessFile(String fileName) {
        // Only files whose name contains C52 are taken. The match is case-sensitive.
        return isTodayDetail(fileName);
    }

    /**
     * 实时明细文件名包含C52
     */

    private boolean isTodayDetail(String fileName) {
        return fileName.contains("C52");
    }

    @Override
    public void processFile(File file, List<OverseaDetail> detailInfoList, List<PaymentInfo> payInfoList, List<OverseaBalance> balanceInfoList) {
        // Any failure is logged and swallowed, so the caller goes on to other files. Entries
        // already appended to detailInfoList before the failure stay in it.
        try {
            processTodayDetail(file, detailInfoList, payInfoList, balanceInfoList);
        } catch (Exception e) {
            logger.error(String.format("处理报告[%1$s]出错。", file.getName()), e);
        }
    }

    private void processTodayDetail(File file, List<OverseaDetail> detailInfoList, List<PaymentInfo> payInfoList, List<OverseaBalance> balanceInfoList) throws Exception {
        Element root = getRootFromFile(file, "UTF-8");
        Namespace ns = root.getNamespace();
        Element bkToCstmrAcctRpt = root.getChild("BkToCstmrAcctRpt", ns);
        List<Element> rptList = bkToCstmrAcctRpt.getChildren("Rpt", ns);
        for (Element rpt : rptList) {
            Element acct = rpt.getChild("Acct", ns);
            Element id = acct.getChild("Id", ns);
            Element othr = id.getChild("Othr", ns);
            // The account number comes from Acct/Id/Othr/Id. If any of these elements is missing,
            // a NullPointerException ends the whole file and is caught in processFile.
            String acntNumber = othr.getChildText("Id", ns);
            List<Element> list = rpt.getChildren("Ntry", ns);
            for (Element Ntry : list) {
                OverseaDetail detail = new OverseaDetail();
                Element amt = Ntry.getChild("Amt", ns);
                String amtText = amt.getText();
                String ccy = amt.getAttributeValue("Ccy");
                //借贷标志字段，DBIT/CRDT
                String cdtDbtInd = Ntry.getChildText("CdtDbtInd", ns);
                Element valDt = Ntry.getChild("ValDt", ns);
                // The value date must be exactly yyyy-MM-dd. Any other form throws and stops
                // processing of the file.
                detail.setTxDate(LocalDate.parse(valDt.getChildText("Dt", ns), DateTimeFormatter.ofPattern("yyyy-MM-dd")));
                detail.setNumber(acntNumber);
                detail.setPayBankName(context.getBankVersionID());
                detail.setPayBankVersion(context.getBankVersionID());
                detail.setDetailFileName(file.getName());
                detail.setCreatetime(LocalDateTime.now());
                detail.setCustomId(EBContext.getContext().getCustomID());
                detail.setCurrency(ccy);
                // The amount text is parsed as an exact BigDecimal, so no rounding happens. Text
                // that is not a number ends processing of the file.
                detail.setTxAmt(new BigDecimal(amtText));

                // DBIT and CRDT map to DEBIT and CREDIT, in any case. Any other value is only
                // logged and leaves the flag unset, which DetailImpl later reads as debit.
                if ("DBIT".equalsIgnoreCase(cdtDbtInd)) {
                    detail.setCordFlag(DBBDCMetaDataImpl.DEBIT);
                } else if ("CRDT".equalsIgnoreCase(cdtDbtInd)) {
                    detail.setCordFlag(DBBDCMetaDataImpl.CREDIT);
                } else {
                    logger.info(String.format("未能确定借贷标志[%1$s]所属的类型,无法设置金额借贷方向。", cdtDbtInd));
                }
                Element ntryDtls = Ntry.getChild("NtryDtls", ns);
                Element txDtls = ntryDtls.getChild("TxDtls", ns);
                Element rmtInf = txDtls.getChild("RmtInf", ns);
                Element refs = txDtls.getChild("Refs", ns);
                // AcctSvcrRef becomes the detail number. InstrId goes into extField1, which later
                // serves as the key for matching payments.
                String detailID = refs.getChildTextTrim("AcctSvcrRef", ns);
                String instrId = refs.getChildTextTrim("InstrId", ns);
                detail.setDetail_no(detailID);
                detail.setExtField1(instrId);
                List<Element> ustrd = rmtInf.getChildren("Ustrd", ns);
                if (CollectionUtil.isNotEmpty(ustrd)) {
                    // All Ustrd lines are joined with commas and the trailing comma is dropped.
                    // For example, A and B give "A,B".
                    StringBuilder sb = new StringBuilder();
                    for (Element element : ustrd) {
                        sb.append(element.getText()).append(",");
                    }
                    String explain = sb.substring(0, sb.length() - 1);
                    // The joined text is cut to its first 500 characters.
                    if (explain.length() > 500) {
                        explain = explain.substring(0, 500);
                    }
                    detail.setExplanation(explain);
                }
                detailInfoList.add(detail);
            }
        }
        // This loop covers every detail in the shared list, including those that earlier files put
        // there, and not only the entries from this file.
        for (OverseaDetail detail : detailInfoList) {
            DBBUtils.updateTx(payInfoList, detail.getExtField1());
        }
    }
}
