/* Stand-in for the host platform: the detail rows that the host stored, kept in memory. */
package kd.ebg.aqap.proxy.oversea.repository;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import kd.ebg.aqap.proxy.oversea.entity.OverseaDetail;

public class OverseaDetailRepository {
    private final List<OverseaDetail> details = new ArrayList<>();

    public void save(List<OverseaDetail> rows) {
        details.addAll(rows);
    }

    /** The rows of the customer, account and currency whose date lies in the range, both ends included. */
    public List<OverseaDetail> queryDetail(String customId, LocalDate startDate, LocalDate endDate, String accNo, String currency) {
        return details.stream().filter(d -> Objects.equals(customId, d.getCustomId()) && Objects.equals(accNo, d.getNumber())
                && Objects.equals(currency, d.getCurrency()) && !d.getTxDate().isBefore(startDate) && !d.getTxDate().isAfter(endDate))
                .collect(Collectors.toList());
    }
}
