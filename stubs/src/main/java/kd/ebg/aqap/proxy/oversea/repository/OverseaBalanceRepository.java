/* Stand-in for the host platform: the balances that the host stored, kept in memory. */
package kd.ebg.aqap.proxy.oversea.repository;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kd.ebg.aqap.proxy.oversea.entity.OverseaBalance;

public class OverseaBalanceRepository {
    private final List<OverseaBalance> balances = new ArrayList<>();

    public void save(List<OverseaBalance> rows) {
        balances.addAll(rows);
    }

    /** The latest stored balance of the account, customer, bank version and currency on that date, or null. */
    public OverseaBalance getBalanceByDate(String accNo, String customId, String bankVersion, String currency, LocalDate date) {
        OverseaBalance found = null;
        for (OverseaBalance b : balances) {
            if (Objects.equals(accNo, b.getNumber()) && Objects.equals(customId, b.getCustomId()) && Objects.equals(bankVersion, b.getBankVersion())
                    && Objects.equals(currency, b.getCurrency()) && b.getBalanceDate().toLocalDate().equals(date)) {
                found = b;
            }
        }
        return found;
    }
}
