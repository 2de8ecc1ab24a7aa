/* Stand-in for the host platform: the base of the MT940 file handlers. */
package kd.ebg.aqap.proxy.oversea;

import kd.ebg.aqap.common.framework.handler.AbstractBizHandler;

public abstract class AbstractMT940Handler extends AbstractBizHandler {
}
