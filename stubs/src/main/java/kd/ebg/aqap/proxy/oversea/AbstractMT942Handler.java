/* Stand-in for the host platform: the base of the MT942 file handlers. */
package kd.ebg.aqap.proxy.oversea;

import kd.ebg.aqap.common.framework.handler.AbstractBizHandler;

public abstract class AbstractMT942Handler extends AbstractBizHandler {
}
