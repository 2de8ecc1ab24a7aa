/*
 * Stand-in for the host platform: the base of the handlers that the host gives each downloaded
 * SFTP file. Report handlers fill the lists of the first processFile, acknowledgement handlers
 * answer the second; the host calls both.
 */
package kd.ebg.aqap.common.framework.handler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.proxy.oversea.entity.OverseaBalance;
import kd.ebg.aqap.proxy.oversea.entity.OverseaDetail;
import kd.ebg.egf.common.context.EBContext;

import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

public abstract class AbstractBizHandler {
    protected EBContext context;

    public abstract void initContext(EBContext ebContext);

    public abstract boolean isNeedToProcessFile(String fileName);

    public void processFile(File file, List<OverseaDetail> detailInfoList, List<PaymentInfo> payInfoList, List<OverseaBalance> balanceInfoList) {
    }

    public List<PaymentInfo> processFile(File file) {
        return new ArrayList<>();
    }

    protected Element getRootFromFile(File file, String charset) throws IOException, JDOMException {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), charset)) {
            return new SAXBuilder().build(reader).getRootElement();
        }
    }
}
