/*
 * Handles the bank's payment acknowledgement files. For a pain.002 status report, it finds the
 * submitted payments of the reported batch in the local database and updates their state.
 * isNeedToProcessFile accepts both file-level and transaction-level names, but processFile reads
 * only pain.002 files and returns an empty list for the rest. The returned list holds the payments
 * found for the batch, after the state update.
 */
package kd.ebg.aqap.banks.dbb.dc.services.handler;

import com.google.common.collect.Lists;

import java.io.File;
import java.util.List;

import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.proxy.oversea.AbstractACKHandler;
import kd.ebg.aqap.proxy.oversea.utils.JDom11Utils;
import kd.ebg.aqap.proxy.oversea.utils.OverseaDBHelper;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.collect.CollectionUtil;

import org.apache.commons.io.FileUtils;
import org.jdom2.Element;
import org.jdom2.Namespace;

/**
 * *************************************************************
 *
 * @Description 支付文件反馈处理器
 */
public class PAY_ACK_Handler extends AbstractACKHandler {
    private EBGLogger logger = EBGLogger.getInstance().getLogger(PAY_ACK_Handler.class);

    @Override
	public void initContext(EBContext ebContext) {
        this.context = ebContext;
    }

    /**
     * 是否需要处理本文件
     *
     * @param fileName
     * @return
     */
    @Override
	public boolean isNeedToProcessFile(String fileName) {
        // A name matching either rule is accepted. Accepting a file does not mean processFile will
        // parse it.
        return isFileLevelACK(fileName) || isTransactionLevelACK(fileName);
    }

    /**
     * 是文件级应答
     *
     * @param fileName
     * @return
     */
    private boolean isFileLevelACK(String fileName) {
        // ACK or REJ in all upper or all lower case match. Mixed case does not.
        return fileName.contains("ACK") || fileName.contains("REJ") || fileName.contains("ack") || fileName.contains("rej");
    }

    /**
     * 是交易级应答
     *
     * @param fileName
     * @return
     */
    private boolean isTransactionLevelACK(String fileName) {
        // The name is lowercased first, so any case of dbdi_pain.002 matches.
        return fileName.toLowerCase().contains("dbdi_pain.002");
    }

    @Override
	public List<PaymentInfo> processFile(File file) {
        String name = file.getName();
        List<PaymentInfo> list = Lists.newArrayList();
        try {
            //在pain.002.xml文件中获取“企业任务批次号”,然后从数据库中找到对应的提交的支付任务，更新支付状态。
            if (isTransactionLevelACK(name)) {
                list = processFileLevelACK(file);

            }
        } catch (Exception e) {
            logger.error(String.format("处理付款应答报告[%1$s]出错。", file.getName()), e);
        }
        return list;
    }

    /**
     * 处理文件处理级应答
     *
     * @param file
     * @return
     * @throws Exception
     */
    private List<PaymentInfo> processFileLevelACK(File file) throws Exception {
        // The whole file is read again only to be logged, before the XML is parsed.
        logger.info(String.format("ack file: %s content:\r\n %s", file.getName(), FileUtils.readFileToString(file, "UTF-8")));
        Element root = getRootFromFile(file, "UTF-8");
        Namespace ns = root.getNamespace();
        Element cstrpt = JDom11Utils.getUnNullChildElement(root, "CstmrPmtStsRpt", ns);
        Element orgnlgst = JDom11Utils.getUnNullChildElement(cstrpt, "OrgnlGrpInfAndSts", ns);
        // OrgnlMsgId is used as the batch ID to look up the submitted payments.
        String batchId = JDom11Utils.getUnNuLLChildText(orgnlgst, "OrgnlMsgId", ns);
        //找出该批次下全部的付款记录
        List<PaymentInfo> payInfoList = OverseaDBHelper.getPaymentInfoByBatchId(batchId);
        Element StsRsnInf = orgnlgst.getChild("StsRsnInf", ns);
        Element nbOfTxsPerSts = orgnlgst.getChild("NbOfTxsPerSts", ns);
        // A missing NbOfTxsPerSts throws here. processFile catches it and returns an empty list.
        String dtldSts = nbOfTxsPerSts.getChildText("DtldSts", ns);//处理状态代码,PDNG(处理中)/ACCP(同意处理)/ACWP(同意处理(已进账))/RJCT(拒绝处理)
        String txMsg = dtldSts;
        // When a reason element is present, its AddtlInf text replaces the status code as the
        // message.
        if (StsRsnInf != null) {//若有拒绝处理，将拒绝处理的具体原因回传。
            txMsg = StsRsnInf.getChildText("AddtlInf", ns);
        }

        if (CollectionUtil.isNotEmpty(payInfoList)) {
            logger.info(String.format("根据批次号%s找到%s笔付款记录待更新", batchId, payInfoList.size()));
            // Only RJCT, in any case, marks the batch as failed. PDNG, ACCP, ACWP or any other
            // code sets every payment to SUBMITED. The whole batch gets one state, with no
            // per-transaction split.
            if ("RJCT".equalsIgnoreCase(dtldSts)) {
                EBGBusinessUtils.setPaymentStateWithoutBatchSizeCheck(payInfoList, PaymentState.FAIL, "", dtldSts, txMsg);
            } else {//非拒绝的，我们都当做处理中。
                EBGBusinessUtils.setPaymentStateWithoutBatchSizeCheck(payInfoList, PaymentState.SUBMITED, "", dtldSts, txMsg);
            }
        }
        // When no payments match the batch ID, no state is set, and the lookup's result is
        // returned as it is.
        return payInfoList;
    }


}
