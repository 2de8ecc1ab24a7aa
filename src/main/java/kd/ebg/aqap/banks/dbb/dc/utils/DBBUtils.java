/*
 * Static helpers that cut text to a field length and map a country to its two-letter ISO code.
 * They also build payment file names that do not repeat within this class, walk a JDOM tree by
 * child names, and set a stored payment to SUCCESS by transaction id. fileNames is mutable state
 * shared by every call to getFileName.
 */
package kd.ebg.aqap.banks.dbb.dc.utils;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kd.ebg.aqap.banks.dbb.dc.DBBDCMetaDataImpl;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.common.model.repository.PaymentInfoRepository;
import kd.ebg.aqap.common.utils.ISOCountryUtils;
import kd.ebg.aqap.common.utils.SpringContextUtil;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.info.CountryISOCode;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.string.StringUtils;

import org.jdom2.Element;

public class DBBUtils {
    private static final EBGLogger logger = EBGLogger.getInstance().getLogger(DBBUtils.class);

    /**
     * Grows with every generated name and is never cleared by this class.
     */
    public static Set<String> fileNames = new HashSet<>(2);

    /**
     * Example: ("ABCDEF", 4) returns "ABCD". Null, empty or shorter text is returned as given.
     */
    public static String formatStringByLength(String message, Integer length) {
        if (!StringUtils.isEmpty(message) && message.length() > length) {
            message = message.substring(0,length);
        }
        return message;
    }
    public static String getCountry2Code(String country){
        CountryISOCode code = ISOCountryUtils.getInstance().getCountryInfo(country);
        // Falls back to the input when the looked-up two-letter code is empty.
        return StringUtils.isEmpty(code.geteChart2()) ? country : code.geteChart2();
    }
    public static synchronized String getFileName(){
        String prefix = RequestContextUtils.getBankParameterValue(DBBDCMetaDataImpl.PAY_FILE_NAME);
        String dateTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss"));
        String preFileName = "XML_DBDI_"+ prefix +"_";
        // Name already used within this second: wait one second and take a new timestamp
        if(fileNames.contains(preFileName + dateTime)){
            try {
                Thread.sleep(1000);
                dateTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss"));
            } catch (InterruptedException e) {
                logger.info("打断", e);
                // An interrupt during the wait aborts name generation.
                throw EBExceiptionUtil.serviceException(e);
            }
        }
        String fileName = preFileName + dateTime;
        // Recorded so that a later call in the same second waits instead of repeating this name.
        fileNames.add(fileName);
        return fileName;
    }
    /**
     * Moves down one child per path entry, in the parent's namespace. A missing child at any level
     * yields a placeholder element named NaN, so getTargetValue returns empty text. Entries are
     * removed as they are used, so callers must pass a mutable list they do not reuse.
     */
    public static Element getTarget(Element root, List<String> paths){
        if(root == null) return new Element("NaN");
        if(paths.isEmpty()) return root;
        String path = paths.remove(0);
        return getTarget(root.getChild(path, root.getNamespace()), paths);
    }
    public static String getTargetValue(Element root, List<String> paths){
        return getTarget(root, paths).getTextTrim();
    }

    /**
     * When a payment matches txId, it is set to SUCCESS and appended to payInfoList. Otherwise the
     * list is left unchanged.
     */
    public static void updateTx(List<PaymentInfo> payInfoList, String txId) {
        try {
            PaymentInfoRepository paymentInfoRepository = SpringContextUtil.getBean(PaymentInfoRepository.class);
            PaymentInfo paymentInfo = paymentInfoRepository.findByBankDetailSeqID(txId);
            if (paymentInfo != null) {
                EBGBusinessUtils.setPaymentState(paymentInfo, PaymentState.SUCCESS, "", "", "Received CAMT File");
                payInfoList.add(paymentInfo);
            }
        } catch (Exception e) {
            // Lookup failures are logged and swallowed, so the caller sees only a missing entry.
            logger.error(String.format("查询数据库中的%1$s付款数据失败，无法更新付款状态。", txId), e);
        }
    }
}
