/* Stand-in for the host platform: a creator of bank detail sequence ids. */
package kd.ebg.egf.common.framework.bank.api;

public interface IBankDetailSeqIDCreator {
}
