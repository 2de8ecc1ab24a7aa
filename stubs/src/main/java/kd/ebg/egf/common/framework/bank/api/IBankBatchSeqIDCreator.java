/* Stand-in for the host platform: a creator of bank batch sequence ids. */
package kd.ebg.egf.common.framework.bank.api;

public interface IBankBatchSeqIDCreator {
}
