/*
 * Stand-in for the host platform: the base of a payment that leaves as a file over SFTP, with the
 * host's submit. The folder given to submit stands for the bank's SFTP upload folder.
 */
package kd.ebg.aqap.proxy.oversea.bank;

import java.io.File;
import java.io.IOException;
import java.time.LocalDateTime;

import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.common.model.repository.PaymentInfoRepository;
import kd.ebg.aqap.common.utils.SpringContextUtil;
import kd.ebg.egf.common.context.RequestContextUtils;

import org.apache.commons.io.FileUtils;

public abstract class AbstractOverseaPayImpl implements IPay {
    protected abstract String getPayFileName(BankPayRequest bankPayRequest);

    /** Packs the request, writes it as a file named by getPayFileName and keeps its payments as SUBMITED. */
    public File submit(BankPayRequest bankPayRequest, File uploadFolder) throws IOException {
        String content = pack(bankPayRequest);
        File file = new File(uploadFolder, getPayFileName(bankPayRequest));
        FileUtils.writeStringToFile(file, content, RequestContextUtils.getCharset());
        for (PaymentInfo paymentInfo : bankPayRequest.getPaymentInfos()) {
            EBGBusinessUtils.setPaymentState(paymentInfo, PaymentState.SUBMITED, "", "", file.getName());
            paymentInfo.setSubmitSuccessTime(LocalDateTime.now());
        }
        SpringContextUtil.getBean(PaymentInfoRepository.class).save(bankPayRequest.getPaymentInfos());
        return file;
    }
}
