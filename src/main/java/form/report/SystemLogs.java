/*
 * Shows History rows from a chosen date range in a read-only table. The table is bound once, at
 * construction, to an observable list that starts empty. Each press of Load builds a JPQL query
 * from whichever dates are set, runs it on this form's own entity manager and replaces the list's
 * contents, which the binding pushes into the table. Both date pickers default to today, and
 * startOfDay strips their time of day so the range covers whole days.
 */
package form.report;

import entity.History;

import java.util.Calendar;
import java.util.Date;

import renderer.DateTimeRenderer;

/**
 * Read-only list of the History rows (who did what to which record, and when) created between
 * two dates.
 */
public class SystemLogs extends BaseReport {

    /**
     * initComponents must run first, because it creates the table, the entity manager and the date
     * pickers that the following lines hand to the base class or fill in.
     */
    public SystemLogs() {
        initComponents();
        setBaseTable(historyTable);
        setBaseEntityManager(entityManager);
        // Both pickers start on today with the current time of day. Load discards that time
        // through startOfDay, so pressing Load on an unchanged form lists only today's rows.
        dateFromField.setDate(new Date());
        dateToField.setDate(new Date());
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        // At design time the builder gets no entity manager and an empty list. At run time each
        // form opens its own factory on the "PU" persistence unit.
        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        // Matches nothing; the list is filled by Load.
        historyQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT h FROM History h WHERE 1 = 0");
        // The list is wrapped as observable so that the table binding reacts to the clear and
        // addAll in the Load handler. The handler must change this list in place rather than
        // assign a new one, or the table would stay bound to the old list.
        historyList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(historyQuery.getResultList());
        jLabel1 = new javax.swing.JLabel();
        dateFromField = new com.toedter.calendar.JDateChooser();
        jLabel2 = new javax.swing.JLabel();
        dateToField = new com.toedter.calendar.JDateChooser();
        loadButton = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        historyTable = new javax.swing.JTable();

        jLabel1.setText("From:");
        jLabel1.setName("jLabel1"); // NOI18N

        dateFromField.setDateFormatString("MM/dd/yyyy");
        dateFromField.setName("dateFromField"); // NOI18N

        jLabel2.setText("To:");
        jLabel2.setName("jLabel2"); // NOI18N

        dateToField.setDateFormatString("MM/dd/yyyy");
        dateToField.setName("dateToField"); // NOI18N

        loadButton.setMnemonic('L');
        loadButton.setText("Load");
        loadButton.setName("loadButton"); // NOI18N
        loadButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                loadButtonActionPerformed(evt);
            }
        });

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // Clicking a column header reorders only the view; the list itself keeps the query's
        // order.
        historyTable.setAutoCreateRowSorter(true);
        historyTable.setName("historyTable"); // NOI18N

        // Every column is read-only. Add rows carry the form, action, record and details; edit
        // rows carry the Dtr and its previous and current values.
        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ, historyList, historyTable);
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${createdDate}"));
        columnBinding.setColumnName("Date");
        columnBinding.setColumnClass(java.util.Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${createdID}"));
        columnBinding.setColumnName("User");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${baseClass}"));
        columnBinding.setColumnName("Form");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${type}"));
        columnBinding.setColumnName("Action");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${primaryKey}"));
        columnBinding.setColumnName("Record");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${details}"));
        columnBinding.setColumnName("Details");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${dtr.dtrID}"));
        columnBinding.setColumnName("Dtr ID");
        columnBinding.setColumnClass(Integer.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${oldDateTime}"));
        columnBinding.setColumnName("Previous Date");
        columnBinding.setColumnClass(java.util.Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${oldType}"));
        columnBinding.setColumnName("Previous Type");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${newDateTime}"));
        columnBinding.setColumnName("Current Date");
        columnBinding.setColumnClass(java.util.Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${newType}"));
        columnBinding.setColumnName("Current Type");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane1.setViewportView(historyTable);
        // The renderer indexes follow the order of the column bindings above: 0 is Date, 7 is
        // Previous Date and 9 is Current Date. Adding, removing or moving a binding shifts these
        // numbers, so they must be updated along with it.
        if (historyTable.getColumnModel().getColumnCount() > 0) {
            historyTable.getColumnModel().getColumn(0).setPreferredWidth(130);
            // The three Date-class columns share a width of 130 and a DateTimeRenderer. The other
            // eight of the eleven columns keep the table's default renderers for their column
            // classes.
            historyTable.getColumnModel().getColumn(0).setCellRenderer(new DateTimeRenderer());
            historyTable.getColumnModel().getColumn(7).setPreferredWidth(130);
            historyTable.getColumnModel().getColumn(7).setCellRenderer(new DateTimeRenderer());
            historyTable.getColumnModel().getColumn(9).setPreferredWidth(130);
            historyTable.getColumnModel().getColumn(9).setCellRenderer(new DateTimeRenderer());
        }

        // The table takes all spare space and grows both ways with the window. The date row keeps
        // its preferred height, and its trailing gap with a zero minimum keeps the controls packed
        // to the left.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dateFromField, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel2)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dateToField, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(loadButton)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel1)
                    .addComponent(dateFromField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2)
                    .addComponent(dateToField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(loadButton))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                .addContainerGap())
        );

        bindingGroup.bind();

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Loads the rows created from the start of the first date to the end of the second, oldest
     * first. An empty date leaves that side open.
     */
    private void loadButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_loadButtonActionPerformed
        // Starting with the always-true 1 = 1 lets each optional condition be appended with a
        // leading AND, whether or not the other condition is present.
        StringBuilder query = new StringBuilder("SELECT h FROM History h WHERE 1 = 1");
        if (dateFromField.getDate() != null) {
            // The lower bound is inclusive, so a row created exactly at midnight of the From day
            // is kept.
            query.append(" AND h.createdDate >= :from");
        }
        if (dateToField.getDate() != null) {
            // The bound is strict. The parameter set below comes from the day after the To date's
            // midnight, so every moment of the To day is included while the next day's midnight is
            // not.
            query.append(" AND h.createdDate < :to");
        }
        // historyID breaks ties between rows that share a createdDate, so repeated loads list
        // those rows in the same order.
        query.append(" ORDER BY h.createdDate, h.historyID");
        // The query text depends on which dates are set, so a new Query is created on each press
        // and replaces the one made in initComponents.
        historyQuery = entityManager.createQuery(query.toString());
        // Parameters are set under the same conditions that appended them. JPA rejects a
        // setParameter whose name the query lacks, so these checks must stay in step with the ones
        // above.
        if (dateFromField.getDate() != null) {
            // startOfDay moves a From value such as 14:35:20.123 back to 00:00:00.000 of the same
            // day, so the whole first day is covered.
            historyQuery.setParameter("from", startOfDay(dateFromField.getDate()));
        }
        if (dateToField.getDate() != null) {
            historyQuery.setParameter("to", addDay(startOfDay(dateToField.getDate()), 1));
        }
        // Clearing and refilling the bound list, rather than replacing it, keeps the table binding
        // attached. If the query throws, the table is left empty.
        historyList.clear();
        historyList.addAll(historyQuery.getResultList());
    }//GEN-LAST:event_loadButtonActionPerformed

    /**
     * Returns a new Date at 00:00:00.000 of the same calendar day in the default time zone, and
     * leaves the argument unchanged. For example, 09:15:42.500 becomes 00:00:00.000 of that day. A
     * null argument would fail in Calendar.setTime, which is why both callers check for null
     * first.
     */
    private static Date startOfDay(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // HOUR_OF_DAY is the 24-hour field, so morning and afternoon times both reset to midnight.
        // Setting HOUR instead would keep the PM half and give noon.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private com.toedter.calendar.JDateChooser dateFromField;
    private com.toedter.calendar.JDateChooser dateToField;
    private javax.persistence.EntityManager entityManager;
    /**
     * This is the observable list bound to historyTable, and its identity must not change after
     * initComponents.
     */
    private java.util.List<History> historyList;
    /**
     * Replaced on each Load; the first value only produces the initial empty list.
     */
    private javax.persistence.Query historyQuery;
    private javax.swing.JTable historyTable;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JButton loadButton;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
