-- Rows the program needs to start and to run its payroll rules. Load after schema.sql:
--   mariadb -h127.0.0.1 -uroot hris < src/main/resources/db/seed.sql
-- Tax: taxtable M holds the monthly thresholds of brackets 1 to 6 and taxbracket their fixed
-- amounts and rates; brackets 7 and 8 are out of reach.
-- The administrator is admin / admin, in group ADMIN, which holds every right; the password is
-- stored as its salted hash (entity.User.hashPassword).

INSERT INTO `system` (primarykey, Version) VALUES (1, '1.32');

INSERT INTO `period` (PeriodID, PeriodStart, PeriodEnd, Quincena, YearMonth, Type, Status, CreatedID, CreatedDate)
VALUES (1, '2026-12-01 00:00:00', '2026-12-15 00:00:00', 1, '202612', 'Q', 'A', 'admin', NOW());

INSERT INTO `settings` (primarykey, CompanyName, CompanyAddress, DaysInYear, Minimum, MinimumCola,
  AmountEquivalent, AmountEquivalentSup, SssBasis, SssRatio, PhilhealthBasis, PhilhealthRatio,
  PhilhealthFrom, PhilhealthTo, PhilhealthContri, PhilhealthBelow, PhilhealthAbove,
  PagibigBasis, PagibigRatio, PagibigMax, CurrentPeriod, FromPeriod, ToPeriod)
VALUES (1, 'Company', 'Address', 314, 500, 0, 0, 0, 'B', 1, 'B', 1, 10000, 100000, 0.05, 0, 0,
  'B', 0.02, 200, 1, 1, 1);

INSERT INTO `taxbracket` (TaxBracketID,
  Annual1, Annual2, Annual3, Annual4, Annual5, Annual6, Annual7, Annual8,
  Amount1, Amount2, Amount3, Amount4, Amount5, Amount6, Amount7, Amount8,
  Percentage1, Percentage2, Percentage3, Percentage4, Percentage5, Percentage6, Percentage7, Percentage8)
VALUES (1,
  0, 250000, 400000, 800000, 2000000, 8000000, 1000000000000, 1000000000000,
  0, 0, 1875, 8541.8, 33541.8, 183541.8, 0, 0,
  0, 0.15, 0.20, 0.25, 0.30, 0.35, 0, 0);

INSERT INTO `taxtable` (WtaxStatus, Description,
  Amount1, Amount2, Amount3, Amount4, Amount5, Amount6, Amount7, Amount8, CreatedID, CreatedDate)
VALUES ('M', 'Married', 0, 20833, 33333, 66667, 166667, 666667, 1000000000000, 1000000000000, 'admin', NOW());

INSERT INTO `shift` (ShiftCode, In1, Out1, In2, Out2, Hours, BreakTime, PaidBreak, Graveyard, Status, CreatedID, CreatedDate)
VALUES ('REST', '00:00:00', '00:00:00', '00:00:00', '00:00:00', 0, 0, 0, 0, 'A', 'admin', NOW());

INSERT INTO `leavetype` (LeaveTypeCode, Description, Paid, Status, CreatedID, CreatedDate) VALUES
  ('VL', 'Vacation Leave', 1, 'A', 'admin', NOW()),
  ('SL', 'Sick Leave', 1, 'A', 'admin', NOW());

INSERT INTO `adjustmenttype` (AdjustmentTypeCode, Code, Name, Description, Type, Deduction, Taxable,
  Daily, Monthly, Ratio, Status, CreatedID, CreatedDate) VALUES
  ('A-0003', 'VALE', 'VALE', 'VALE', 'L', 1, 0, 0, 0, 0, 'A', 'admin', NOW()),
  ('A-0036', 'SLC', 'Conversion of Sick Leave', 'Conversion of Sick Leave', 'S', 0, 1, 0, 0, 0, 'A', 'admin', NOW());

INSERT INTO `series` (SeriesCode, Description, LastNumber, Length, Status, CreatedID, CreatedDate)
VALUES ('A-', 'Adjustment types', 36, 4, 'A', 'admin', NOW());

INSERT INTO `usergroup` (GroupCode, Description, Rights, Status, CreatedID, CreatedDate)
VALUES ('ADMIN', 'Administrators', 'User Account - View\nUser Account - Add\nUser Account - Edit\nUser Account - Delete\nAccess Group - View\nAccess Group - Add\nAccess Group - Edit\nAccess Group - Delete\nSeries - View\nSeries - Add\nSeries - Edit\nSeries - Delete\nSystem Logs - View\nSystem Logs - Add\nSystem Logs - Edit\nSystem Logs - Delete\nEmployee (Agency) - View\nEmployee (Agency) - Add\nEmployee (Agency) - Edit\nEmployee (Agency) - Delete\nEmployee (Direct) - View\nEmployee (Direct) - Add\nEmployee (Direct) - Edit\nEmployee (Direct) - Delete\nDocument - View\nDocument - Add\nDocument - Edit\nDocument - Delete\nDtr Entry - View\nDtr Entry - Add\nDtr Entry - Edit\nDtr Entry - Delete\nLog Upload - View\nLog Upload - Add\nLog Upload - Edit\nLog Upload - Delete\nOvertime - View\nOvertime - Add\nOvertime - Edit\nOvertime - Delete\nLeaves - View\nLeaves - Add\nLeaves - Edit\nLeaves - Delete\nEmployee Shift Updating - View\nEmployee Shift Updating - Add\nEmployee Shift Updating - Edit\nEmployee Shift Updating - Delete\nGenerate Payroll - View\nGenerate Payroll - Add\nGenerate Payroll - Edit\nGenerate Payroll - Delete\nPayroll - View\nPayroll - Add\nPayroll - Edit\nPayroll - Delete\nAllowance - View\nAllowance - Add\nAllowance - Edit\nAllowance - Delete\nLoan Entry - View\nLoan Entry - Add\nLoan Entry - Edit\nLoan Entry - Delete\nSalary Adjustment Entry - View\nSalary Adjustment Entry - Add\nSalary Adjustment Entry - Edit\nSalary Adjustment Entry - Delete\nLast Pay - View\nLast Pay - Add\nLast Pay - Edit\nLast Pay - Delete\nJob Ticketing - View\nJob Ticketing - Add\nJob Ticketing - Edit\nJob Ticketing - Delete\nBranch - View\nBranch - Add\nBranch - Edit\nBranch - Delete\nPosition - View\nPosition - Add\nPosition - Edit\nPosition - Delete\nDivision - View\nDivision - Add\nDivision - Edit\nDivision - Delete\nCost Center - View\nCost Center - Add\nCost Center - Edit\nCost Center - Delete\nLevel - View\nLevel - Add\nLevel - Edit\nLevel - Delete\nDepartment - View\nDepartment - Add\nDepartment - Edit\nDepartment - Delete\nBank - View\nBank - Add\nBank - Edit\nBank - Delete\nReason for Separation - View\nReason for Separation - Add\nReason for Separation - Edit\nReason for Separation - Delete\nCompany - View\nCompany - Add\nCompany - Edit\nCompany - Delete\nPolicy - View\nPolicy - Add\nPolicy - Edit\nPolicy - Delete\nLeave Credit Update - View\nLeave Credit Update - Add\nLeave Credit Update - Edit\nLeave Credit Update - Delete\nLeave Type - View\nLeave Type - Add\nLeave Type - Edit\nLeave Type - Delete\nLoan Type - View\nLoan Type - Add\nLoan Type - Edit\nLoan Type - Delete\nPerformance Group - View\nPerformance Group - Add\nPerformance Group - Edit\nPerformance Group - Delete\nPerformance - View\nPerformance - Add\nPerformance - Edit\nPerformance - Delete\nShift - View\nShift - Add\nShift - Edit\nShift - Delete\nPayroll Settings - View\nPayroll Settings - Add\nPayroll Settings - Edit\nPayroll Settings - Delete\nPeriod(Direct) - View\nPeriod(Direct) - Add\nPeriod(Direct) - Edit\nPeriod(Direct) - Delete\nPeriod(Agency) - View\nPeriod(Agency) - Add\nPeriod(Agency) - Edit\nPeriod(Agency) - Delete\nHoliday - View\nHoliday - Add\nHoliday - Edit\nHoliday - Delete\nAdjustment Type - View\nAdjustment Type - Add\nAdjustment Type - Edit\nAdjustment Type - Delete\nSSS - View\nSSS - Add\nSSS - Edit\nSSS - Delete\nPhilhealth - View\nPhilhealth - Add\nPhilhealth - Edit\nPhilhealth - Delete\nTax - View\nTax - Add\nTax - Edit\nTax - Delete\n201 Reports - View\n201 Reports - Add\n201 Reports - Edit\n201 Reports - Delete\nBenefits Reports - View\nBenefits Reports - Add\nBenefits Reports - Edit\nBenefits Reports - Delete\nTimekeeping Reports - View\nTimekeeping Reports - Add\nTimekeeping Reports - Edit\nTimekeeping Reports - Delete\nPayroll Reports - View\nPayroll Reports - Add\nPayroll Reports - Edit\nPayroll Reports - Delete\nBank Transmittal - View\nBank Transmittal - Add\nBank Transmittal - Edit\nBank Transmittal - Delete\nUpload - View\nUpload - Add\nUpload - Edit\nUpload - Delete\nGenerate Leaves - View\nGenerate Leaves - Add\nGenerate Leaves - Edit\nGenerate Leaves - Delete\nNimbus - View\nNimbus - Add\nNimbus - Edit\nNimbus - Delete\nWindows - View\nWindows - Add\nWindows - Edit\nWindows - Delete\nGraphite - View\nGraphite - Add\nGraphite - Edit\nGraphite - Delete\nMint - View\nMint - Add\nMint - Edit\nMint - Delete', 'A', 'admin', NOW());

INSERT INTO `user` (UserCode, Password, LastName, FirstName, MiddleName, GroupCode, Confi, Status, CreatedID, CreatedDate)
VALUES ('admin', 'rQBsHhi3dLChbMJV$gaWgKZUoT4rqfkmMV4kP7clktGw=', 'Administrator', 'System', '', 'ADMIN', 3, 'A', 'admin', NOW());
