package form.master;

/**
 * Period(Agency): the PeriodMaster form over the weekly agency periods, type 'W'.
 */
public class PeriodMasterAgency extends PeriodMaster {

    public PeriodMasterAgency() {
        super('W');
    }
}
