/* Stand-in for the host platform: child look-ups that fail when the child is missing. */
package kd.ebg.aqap.proxy.oversea.utils;

import kd.ebg.egf.common.exception.EBExceiptionUtil;

import org.jdom2.Element;
import org.jdom2.Namespace;

public class JDom11Utils {
    public static Element getUnNullChildElement(Element parent, String name, Namespace ns) {
        Element child = parent.getChild(name, ns);
        if (child == null) {
            throw EBExceiptionUtil.serviceException(String.format("element %s has no child %s", parent.getName(), name));
        }
        return child;
    }

    public static String getUnNuLLChildText(Element parent, String name, Namespace ns) {
        return getUnNullChildElement(parent, name, ns).getTextTrim();
    }
}
