/*
 * Opens Payroll Reports and checks that its period box starts on the current period. It then
 * exercises the quincena employee filter: company and type narrow the lookup, picked codes are
 * collected, and changing the type or the company clears them. The three seeded employees differ
 * only in type or company, so each narrowing can be seen.
 */
package form.report;

import common.Variables;
import entity.Adjustmenttype;
import entity.Period;
import form.App;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.JComboBox;
import lookup.BaseLookup;
import lookup.LookupDialog;
import lookup.LookupSteps;
import org.junit.Test;
import panel.EmployeeFilterPanel;
import static org.junit.Assert.*;

/**
 * Payroll Reports opens on the current period, and its employee filter lists only the employees
 * of the chosen company and type and collects the picked ones.
 */
public class PayrollReportsTest {

    @Test
    public void opensOnTheCurrentPeriodAndItsEmployeeFilterNarrowsThePicks() throws Exception {
        LookupSteps.sql("INSERT IGNORE INTO adjustmenttype (AdjustmentTypeCode, Description, Type, Status) VALUES"
                + " ('TPRCO', 'Reports Co', 'E', 'A')",
                "INSERT IGNORE INTO employee (EmployeeCode, IDNo, LastName, FirstName, Status, Type, MovementType, Company)"
                + " VALUES ('TPR1', '730331', 'Direct', 'Dan', 'A', 'D', 'N', 'TPRCO'),"
                + " ('TPR2', '730332', 'Agency', 'Ann', 'A', 'A', 'N', 'TPRCO'),"
                + " ('TPR3', '730333', 'Direct', 'Oth', 'A', 'D', 'N', NULL)");
        PayrollReports form = App.open("Payroll Reports");
        try {
            JComboBox period = App.field(form, "periodField");
            assertEquals(Variables.getCurrentPeriod().getPeriodID(), ((Period) period.getSelectedItem()).getPeriodID());

            EmployeeFilterPanel filter = App.field(form, "employeeFilterPanelQuincena");
            BaseLookup company = App.field(filter, "companyFilter");
            // Company and type are set together on the event thread before the lookup opens.
            App.edt(() -> {
                company.setEntity(form.getBaseEntityManager().find(Adjustmenttype.class, "TPRCO"));
                filter.getTypeCombo().setSelectedItem("Direct");
            });
            List<List<Object>> shown = new ArrayList<>();
            // The lookup step is set up before Add opens it. shown must end with TPR1's row alone,
            // since TPR2 is of type 'A' and TPR3 has no company.
            LookupSteps.choose("TPR1", shown);
            App.click(filter, "Add");
            assertEquals(1, shown.size());
            assertEquals("TPR1", shown.get(0).get(0));
            assertEquals(Arrays.asList("TPR1"), filter.getEmployees());

            // another type empties the picks; Select All checks only the rows a search shows
            App.edt(() -> filter.getTypeCombo().setSelectedItem("All"));
            assertTrue(filter.getEmployees().isEmpty());
            // With type All, the search for Agency shows only TPR2, so Select All picks just that
            // row.
            LookupSteps.when(LookupDialog.class, d -> {
                LookupSteps.search(d, "Agency");
                App.button(d, "Select All").doClick();
                d.returnValue();
            });
            App.click(filter, "Add");
            assertEquals(Arrays.asList("TPR2"), filter.getEmployees());

            // another company empties the picks
            App.edt(() -> company.setEntity(null));
            assertTrue(filter.getEmployees().isEmpty());
        } finally {
            App.edt(form::dispose);
        }
    }
}
