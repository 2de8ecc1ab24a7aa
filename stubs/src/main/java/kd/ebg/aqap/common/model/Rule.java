/* Stand-in for the host platform: a field rule of a pre-payment check. */
package kd.ebg.aqap.common.model;

public class Rule {
}
