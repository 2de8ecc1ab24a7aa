/*
 * Turns end-of-day statement files, chosen by file name, into stored-form closing balances and
 * detail rows. Both are appended to lists the caller shares across files. For each Stmt,
 * parseHisBalance adds the CLBD balances, which are then given the statement's account number.
 * Each Ntry is then read in the same way as the intraday handler, except that only the first
 * remittance line is kept. Finally, each collected InstrId is passed to DBBUtils.updateTx together
 * with the payment list. initContext must run first, because both parsers read the bank version
 * from the stored context.
 */
package kd.ebg.aqap.banks.dbb.dc.services.handler;

import com.google.common.collect.Lists;

import java.io.File;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import kd.ebg.aqap.banks.dbb.dc.DBBDCMetaDataImpl;
import kd.ebg.aqap.banks.dbb.dc.utils.DBBUtils;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.proxy.oversea.AbstractMT940Handler;
import kd.ebg.aqap.proxy.oversea.entity.OverseaBalance;
import kd.ebg.aqap.proxy.oversea.entity.OverseaDetail;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.collect.CollectionUtil;

import org.jdom2.Element;
import org.jdom2.Namespace;

public class CAMT053_Handler extends AbstractMT940Handler {
    private EBGLogger logger = EBGLogger.getInstance().getLogger(CAMT053_Handler.class);

    @Override
    public void initContext(EBContext ebContext) {
        this.context = ebContext;
    }

    /**
     * 是否需要处理本文件，历史明细文件名包含C53
     *
     * @param fileName
     * @return
     */
    @Override
    public boolean isNeedToProcessFile(String fileName) {
        // Only file names containing C53 are processed. The match is case-sensitive.
        return fileName.contains("C53");
    }

    @Override
    public void processFile(File file, List<OverseaDetail> detailInfoList, List<PaymentInfo> payInfoList, List<OverseaBalance> balanceInfoList) {
        // Exceptions are logged and not rethrown. Balances and details appended before the failure
        // remain in the shared lists.
        try {
            processHisDetail(file, detailInfoList, payInfoList, balanceInfoList);
        } catch (Exception e) {
            logger.error(String.format("处理报告[%1$s]出错。", file.getName()), e);
        }
    }

    /**
     * 处理历史明细
     *
     * @param file
     * @param payInfoList
     * @throws Exception
     */
    private void processHisDetail(File file, List<OverseaDetail> detailInfoList, List<PaymentInfo> payInfoList, List<OverseaBalance> balanceInfoList) throws Exception {
        Element root = getRootFromFile(file, "UTF-8");
        Namespace ns = root.getNamespace();
        Element bkToCstmrStmt = root.getChild("BkToCstmrStmt", ns);
        List<Element> stmtList = bkToCstmrStmt.getChildren("Stmt", ns);
        for (Element stmt : stmtList) {
            Element acct = stmt.getChild("Acct", ns);
            Element id = acct.getChild("Id", ns);
            Element othr = id.getChild("Othr", ns);
            // The account number is read from Acct/Id/Othr/Id. A missing element throws and ends
            // the file.
            String acntNumber = othr.getChildText("Id", ns);
            //解析余额，只给本对账单新增的余额设置账号
            int balanceStart = balanceInfoList.size();
            parseHisBalance(stmt.getChildren("Bal", ns), balanceInfoList);
            for (OverseaBalance overseaBalance : balanceInfoList.subList(balanceStart, balanceInfoList.size())) {
                overseaBalance.setNumber(acntNumber);
            }
            // Each Ntry is read with the same rules as the intraday handler: yyyy-MM-dd value
            // date, exact amount, DBIT or CRDT mapping, AcctSvcrRef and InstrId.
            List<Element> list = stmt.getChildren("Ntry", ns);
            for (Element Ntry : list) {
                OverseaDetail detail = new OverseaDetail();
                Element amt = Ntry.getChild("Amt", ns);
                String amtText = amt.getText();
                String ccy = amt.getAttributeValue("Ccy");
                //借贷标志字段，DBIT/CRDT
                String cdtDbtInd = Ntry.getChildText("CdtDbtInd", ns);
                Element valDt = Ntry.getChild("ValDt", ns);
                detail.setTxDate(LocalDate.parse(valDt.getChildText("Dt", ns), DateTimeFormatter.ofPattern("yyyy-MM-dd")));
                detail.setNumber(acntNumber);
                detail.setPayBankName(context.getBankVersionID());
                detail.setPayBankVersion(context.getBankVersionID());
                detail.setDetailFileName(file.getName());
                detail.setCreatetime(LocalDateTime.now());
                detail.setCustomId(EBContext.getContext()
                        .getCustomID());
                detail.setCurrency(ccy);
                detail.setTxAmt(new BigDecimal(amtText));

                if ("DBIT".equalsIgnoreCase(cdtDbtInd)) {
                    detail.setCordFlag(DBBDCMetaDataImpl.DEBIT);
                } else if ("CRDT".equalsIgnoreCase(cdtDbtInd)) {
                    detail.setCordFlag(DBBDCMetaDataImpl.CREDIT);
                } else {
                    logger.info(String.format("未能确定借贷标志[%1$s]所属的类型,无法设置金额借贷方向。", cdtDbtInd));
                }
                Element ntryDtls = Ntry.getChild("NtryDtls", ns);
                Element txDtls = ntryDtls.getChild("TxDtls", ns);
                Element refs = txDtls.getChild("Refs", ns);
                Element rmtInf = txDtls.getChild("RmtInf", ns);
                String detailID = refs.getChildTextTrim("AcctSvcrRef", ns);
                String instrId = refs.getChildTextTrim("InstrId", ns);
                detail.setDetail_no(detailID);
                detail.setExtField1(instrId);
                List<Element> ustrd = rmtInf.getChildren("Ustrd", ns);
                // Only the first Ustrd line becomes the explanation, with no joining and no length
                // cap.
                if (CollectionUtil.isNotEmpty(ustrd)) {
                    detail.setExplanation(ustrd.get(0).getText());
                }
                detailInfoList.add(detail);
            }
        }
        // Every detail in the shared list is passed to updateTx, including details from earlier
        // files.
        for (OverseaDetail detail : detailInfoList) {
            DBBUtils.updateTx(payInfoList, detail.getExtField1());
        }
    }

    /**
     * 解析历史余额
     *
     * @param bals             从文档中抽取到的余额
     * @param balanceInfoList  余额列表
     */
    private void parseHisBalance(List<Element> bals, List<OverseaBalance> balanceInfoList) {
        // A statement with no Bal elements adds nothing.
        if (CollectionUtil.isEmpty(bals)) {
            return;
        }
        for (Element bal : bals) {
            // Only balances whose Tp/CdOrPrtry/Cd is CLBD are kept. All other balance types are
            // skipped.
            String cd = DBBUtils.getTargetValue(bal, Lists.newArrayList("Tp", "CdOrPrtry", "Cd"));
            if (!"CLBD".equalsIgnoreCase(cd)) {
                continue;
            }
            try {
                OverseaBalance balance = new OverseaBalance();
                Element amt = bal.getChild("Amt", bal.getNamespace());
                String amtText = amt.getText();
                String ccy = amt.getAttributeValue("Ccy");
                balance.setCurrentBalance(new BigDecimal(amtText));
                balance.setCurrency(ccy);
                // Every non-digit character is removed before parsing, so a date written as
                // yyyy-MM-dd becomes yyyyMMdd and fits the pattern below.
                String dt = DBBUtils.getTargetValue(bal, Lists.newArrayList("Dt", "Dt"))
                        .replaceAll("[^0-9]", "");
                // The balance is stamped at 23:59:59 of its date.
                balance.setBalanceDate(LocalDate.parse(dt, DateTimeFormatter.ofPattern("yyyyMMdd")).atTime(23, 59, 59));
                balance.setBankVersion(context.getBankVersionID());
                balanceInfoList.add(balance);
            } catch (Exception e) {
                logger.error("解析历史余额出错", e);
                return;
            }
        }
    }

}
