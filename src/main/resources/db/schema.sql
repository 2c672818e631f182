-- Schema of the HRIS database: one table for each entity (see src/main/java/entity).
-- Loading it drops and re-creates the database hris; seed.sql then adds the rows the program needs.
DROP DATABASE IF EXISTS hris;
CREATE DATABASE hris CHARACTER SET utf8mb4;
USE hris;

CREATE TABLE `adjustment` (
  AdjustmentID INTEGER AUTO_INCREMENT NOT NULL,
  Amount DOUBLE,
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  Legal DOUBLE,
  LegalOT DOUBLE,
  Night DOUBLE,
  Overtime DOUBLE,
  Regular DOUBLE,
  Rest DOUBLE,
  Special DOUBLE,
  SpecialOT DOUBLE,
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  EmployeeAdjustmentID INTEGER,
  PayrollNo VARCHAR(255),
  PRIMARY KEY (AdjustmentID)
);

CREATE TABLE `adjustmenttype` (
  AdjustmentTypeCode VARCHAR(255) NOT NULL,
  Code VARCHAR(255),
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  Daily TINYINT(1) default 0,
  Deduction TINYINT(1) default 0,
  Description VARCHAR(255),
  Image LONGBLOB,
  Monthly DOUBLE,
  Name VARCHAR(255),
  PagibigNo VARCHAR(45),
  PhilhealthNo VARCHAR(45),
  Ratio FLOAT,
  SSSNo VARCHAR(45),
  Status CHAR(1),
  Taxable INTEGER,
  Type CHAR(1),
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  PRIMARY KEY (AdjustmentTypeCode)
);

CREATE TABLE `bank` (
  BankCode VARCHAR(25) NOT NULL,
  BankName VARCHAR(45),
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  Status CHAR(1),
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  PRIMARY KEY (BankCode)
);

CREATE TABLE `branch` (
  BranchCode VARCHAR(25) NOT NULL,
  BranchName VARCHAR(45),
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  Status CHAR(1),
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  PRIMARY KEY (BranchCode)
);

CREATE TABLE `company` (
  CompanyCode VARCHAR(25) NOT NULL,
  CompanyName VARCHAR(45),
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  Status CHAR(1),
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  PRIMARY KEY (CompanyCode)
);

CREATE TABLE `contract` (
  ContractID INTEGER AUTO_INCREMENT NOT NULL,
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  DateEnd DATE,
  DateStart DATE,
  Status CHAR(1),
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  EmployeeCode VARCHAR(15),
  PRIMARY KEY (ContractID)
);

CREATE TABLE `department` (
  DepartmentCode VARCHAR(25) NOT NULL,
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  DepartmentName VARCHAR(45),
  Seq INTEGER,
  Status CHAR(1),
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  Manager VARCHAR(15),
  PRIMARY KEY (DepartmentCode)
);

CREATE TABLE `document` (
  DocumentCode VARCHAR(25) NOT NULL,
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  DocumentDate DATE,
  DocumentDescription VARCHAR(255),
  DocumentFile LONGBLOB,
  DocumentRemarks VARCHAR(255),
  DocumentType VARCHAR(45),
  FileName VARCHAR(255),
  Status CHAR(1),
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  UploadedDate DATETIME,
  EmployeeCode VARCHAR(15),
  UploadedBy VARCHAR(15),
  PRIMARY KEY (DocumentCode)
);

CREATE TABLE `dtr` (
  DtrID INTEGER AUTO_INCREMENT NOT NULL,
  Date DATETIME,
  Edited TINYINT(1) default 0,
  IDNo VARCHAR(255),
  More TINYINT(1) default 0,
  Type VARCHAR(255),
  PRIMARY KEY (DtrID)
);

CREATE TABLE `dtradjustment` (
  DtrAdjustmentID INTEGER AUTO_INCREMENT NOT NULL,
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  EditedTime DATETIME,
  OriginalTime DATETIME,
  Status CHAR(1),
  Type VARCHAR(5),
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  PayrollHoursID BIGINT,
  PRIMARY KEY (DtrAdjustmentID)
);

CREATE TABLE `employee` (
  EmployeeCode VARCHAR(15) NOT NULL,
  AddCola DOUBLE,
  Age INTEGER,
  Allowance DOUBLE,
  BankAccountNo VARCHAR(20),
  BankType VARCHAR(255),
  BiometricsNo VARCHAR(45),
  BirthDate DATE,
  BirthPlace VARCHAR(255),
  BloodType VARCHAR(255),
  Category CHAR(1),
  Citizenship VARCHAR(45),
  CivilStatus CHAR(1),
  Cola DOUBLE,
  ContactNo VARCHAR(255),
  ContactPersonAddress VARCHAR(255),
  ContactPersonContactNo VARCHAR(255),
  ContactPersonName VARCHAR(255),
  ContactPersonRelationShip VARCHAR(255),
  CopyAddress TINYINT(1) default 0,
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  DateHired DATE,
  DateSeparated DATE,
  DeclaredSalary DOUBLE,
  DistinguishingMarks VARCHAR(255),
  EffectivityDate DATE,
  EmployeeStatus CHAR(1),
  ExtensionName VARCHAR(45),
  EyeColor VARCHAR(255),
  FathersName VARCHAR(255),
  FirstName VARCHAR(45),
  GasolineAllowance DOUBLE,
  GasolineStatus CHAR(1),
  Height VARCHAR(255),
  IDNo VARCHAR(15),
  LastName VARCHAR(45),
  LengthOfService DOUBLE,
  LicenseExpire DATE,
  LicenseNo VARCHAR(255),
  LicenseRestriction VARCHAR(255),
  LoadAllowance DOUBLE,
  LoadStatus CHAR(1),
  MarriageDate DATE,
  MiddleName VARCHAR(45),
  MothersName VARCHAR(255),
  MovementRemarks VARCHAR(255),
  MovementType CHAR(1),
  NoOfChildren INTEGER,
  NontaxPrev13thMonth DOUBLE,
  NontaxPrevDeMinimis DOUBLE,
  NontaxPrevOther DOUBLE,
  NontaxPrevUnion DOUBLE,
  PagibigAmount DOUBLE,
  PagibigContribution DOUBLE,
  PagibigNo VARCHAR(255),
  PayLevel DOUBLE,
  PayType CHAR(1),
  PermanentBarangay VARCHAR(255),
  PhilhealthAmount DOUBLE,
  PhilhealthNo VARCHAR(255),
  PresentAddress VARCHAR(255),
  Religion VARCHAR(255),
  Salary DOUBLE,
  SeparationType VARCHAR(53),
  Sex CHAR(1),
  SpouseName VARCHAR(255),
  SSSAmount DOUBLE,
  SssNo VARCHAR(255),
  Status CHAR(1),
  TaxWithheldPrev DOUBLE,
  TaxablePrev13thMonth DOUBLE,
  TaxablePrevOther DOUBLE,
  TaxablePrevSalary DOUBLE,
  Tin VARCHAR(255),
  Type CHAR(1),
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  Weight VARCHAR(255),
  BankCode VARCHAR(25),
  BranchCode VARCHAR(25),
  Company VARCHAR(255),
  ContributionLevel VARCHAR(15),
  CostCenter VARCHAR(25),
  CostCenterBranch VARCHAR(25),
  CostCenterDepartment VARCHAR(25),
  CostCenterSection VARCHAR(25),
  DepartmentCode VARCHAR(25),
  Division VARCHAR(25),
  LevelCode VARCHAR(15),
  PositionCode VARCHAR(25),
  ReasonForSeparation VARCHAR(45),
  SectionCode VARCHAR(25),
  ShiftCode VARCHAR(15),
  WtaxStatus VARCHAR(10),
  PRIMARY KEY (EmployeeCode)
);

CREATE TABLE `employeeadjustment` (
  EmployeeAdjustmentID INTEGER AUTO_INCREMENT NOT NULL,
  AccountNo VARCHAR(45),
  AdjustmentDate DATE,
  Amount DOUBLE,
  ApprovedDate DATETIME,
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  DateLoanGranted DATE,
  Description VARCHAR(80),
  Hours DOUBLE,
  Monthly DOUBLE,
  OriginalLoanAmount DOUBLE,
  OriginalStartDeduction DATETIME,
  Paid DOUBLE,
  Ratio FLOAT,
  Remarks VARCHAR(255),
  Status CHAR(1),
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  AdjustmentTypeCode VARCHAR(255),
  ApprovedBy VARCHAR(15),
  EmployeeCode VARCHAR(15),
  PeriodStart INTEGER,
  PRIMARY KEY (EmployeeAdjustmentID)
);

CREATE TABLE `employeebeneficiary` (
  EmployeeBeneficiaryID INTEGER AUTO_INCREMENT NOT NULL,
  BirthDate DATE,
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  Name VARCHAR(255),
  Relationship VARCHAR(45),
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  EmployeeCode VARCHAR(15),
  PRIMARY KEY (EmployeeBeneficiaryID)
);

CREATE TABLE `employeedisciplinary` (
  EmployeeDisciplinaryID INTEGER AUTO_INCREMENT NOT NULL,
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  Date DATE,
  Description VARCHAR(255),
  Remarks VARCHAR(255),
  Type CHAR(1),
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  EmployeeCode VARCHAR(15),
  PRIMARY KEY (EmployeeDisciplinaryID)
);

CREATE TABLE `employeeeducation` (
  EmployeeEducationID INTEGER AUTO_INCREMENT NOT NULL,
  Course VARCHAR(255),
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  Level CHAR(1),
  SchoolName VARCHAR(255),
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  YearFrom INTEGER,
  YearTo INTEGER,
  EmployeeCode VARCHAR(15),
  PRIMARY KEY (EmployeeEducationID)
);

CREATE TABLE `employeeexperience` (
  EmployeeExperienceID INTEGER AUTO_INCREMENT NOT NULL,
  CompanyName VARCHAR(255),
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  DateFrom DATE,
  DateTo DATE,
  Position VARCHAR(255),
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  EmployeeCode VARCHAR(15),
  PRIMARY KEY (EmployeeExperienceID)
);

CREATE TABLE `employeefingerprint` (
  EmployeeFingerprintID INTEGER AUTO_INCREMENT NOT NULL,
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  FingerNo INTEGER,
  Template LONGBLOB,
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  EmployeeCode VARCHAR(15),
  PRIMARY KEY (EmployeeFingerprintID)
);

CREATE TABLE `employeeimage` (
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  Image LONGBLOB,
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  EmployeeCode VARCHAR(15) NOT NULL,
  PRIMARY KEY (EmployeeCode)
);

CREATE TABLE `employeeleave` (
  EmployeeLeaveID INTEGER AUTO_INCREMENT NOT NULL,
  Allocated FLOAT,
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  Status CHAR(1),
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  Used DOUBLE,
  EmployeeCode VARCHAR(15),
  LeaveTypeCode VARCHAR(15),
  PRIMARY KEY (EmployeeLeaveID)
);

CREATE TABLE `employeemedical` (
  EmployeeMedicalID INTEGER AUTO_INCREMENT NOT NULL,
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  Date DATE,
  Description VARCHAR(255),
  Remarks VARCHAR(255),
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  EmployeeCode VARCHAR(15),
  PRIMARY KEY (EmployeeMedicalID)
);

CREATE TABLE `employeemovement` (
  EmployeeMovementID INTEGER AUTO_INCREMENT NOT NULL,
  Allowance DOUBLE,
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  EffectivityDate DATE,
  Remarks VARCHAR(255),
  Salary DOUBLE,
  Type CHAR(1),
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  BranchCode VARCHAR(25),
  Company VARCHAR(255),
  DepartmentCode VARCHAR(25),
  Division VARCHAR(25),
  EmployeeCode VARCHAR(15),
  EmploymentLevel VARCHAR(15),
  PositionCode VARCHAR(25),
  ReasonCode VARCHAR(45),
  SectionCode VARCHAR(25),
  PRIMARY KEY (EmployeeMovementID)
);

CREATE TABLE `employeetaxexempt` (
  EmployeeTaxExemptID INTEGER AUTO_INCREMENT NOT NULL,
  Birthdate DATE,
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  Name VARCHAR(255),
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  EmployeeCode VARCHAR(15),
  PRIMARY KEY (EmployeeTaxExemptID)
);

CREATE TABLE `employeetraining` (
  EmployeeTrainingID INTEGER AUTO_INCREMENT NOT NULL,
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  Date DATE,
  Remarks VARCHAR(255),
  Title VARCHAR(255),
  Type VARCHAR(10),
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  Venue VARCHAR(255),
  EmployeeCode VARCHAR(15),
  PRIMARY KEY (EmployeeTrainingID)
);

CREATE TABLE `history` (
  HistoryID INTEGER AUTO_INCREMENT NOT NULL,
  BaseClass VARCHAR(200),
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  Details VARCHAR(200),
  NewDateTime DATETIME,
  NewType VARCHAR(255),
  OldDateTime DATETIME,
  OldType VARCHAR(255),
  PrimaryKey VARCHAR(200),
  Type VARCHAR(200),
  UserID VARCHAR(15),
  dtrID INTEGER,
  PRIMARY KEY (HistoryID)
);

CREATE TABLE `holiday` (
  HolidayID INTEGER AUTO_INCREMENT NOT NULL,
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  Date DATE,
  Description VARCHAR(100),
  Type VARCHAR(15),
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  PRIMARY KEY (HolidayID)
);

CREATE TABLE `holidayposition` (
  HolidayPositionID INTEGER AUTO_INCREMENT NOT NULL,
  HolidayID INTEGER,
  PositionCode VARCHAR(25),
  PRIMARY KEY (HolidayPositionID)
);

CREATE TABLE `leavebasis` (
  ID BIGINT AUTO_INCREMENT NOT NULL,
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  LevelFrom DOUBLE,
  LevelTo DOUBLE,
  SL DOUBLE,
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  VL DOUBLE,
  YearsOfService DOUBLE,
  PRIMARY KEY (ID)
);

CREATE TABLE `leaves` (
  LeaveID INTEGER AUTO_INCREMENT NOT NULL,
  Amount DOUBLE,
  ApprovedBy VARCHAR(255),
  ApprovedDate DATETIME,
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  DateApplied DATE,
  Hours DOUBLE,
  LeaveEnd DATE,
  LeaveStart DATE,
  Paid TINYINT(1) default 0,
  Remarks VARCHAR(255),
  Status CHAR(1),
  StraightTime TINYINT(1) default 0,
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  EmployeeCode VARCHAR(15),
  EmployeeLeaveID INTEGER,
  PeriodID INTEGER,
  PRIMARY KEY (LeaveID)
);

CREATE TABLE `leavetype` (
  LeaveTypeCode VARCHAR(15) NOT NULL,
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  Description VARCHAR(100),
  Paid TINYINT(1) default 0,
  Status CHAR(1),
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  PRIMARY KEY (LeaveTypeCode)
);

CREATE TABLE `level` (
  LevelCode VARCHAR(15) NOT NULL,
  Confi SMALLINT,
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  KpiAmount1 DOUBLE,
  KpiAmount2 DOUBLE,
  KpiAmount3 DOUBLE,
  KpiAmount4 DOUBLE,
  KpiAmount5 DOUBLE,
  LevelName VARCHAR(255),
  PagibigRatio FLOAT,
  PhilhealthRatio FLOAT,
  Single DOUBLE,
  Single1 DOUBLE,
  Single2 DOUBLE,
  Single3 DOUBLE,
  Single4 DOUBLE,
  SssRatio FLOAT,
  TaxRatio FLOAT,
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  PRIMARY KEY (LevelCode)
);

CREATE TABLE `loan` (
  LoanID INTEGER AUTO_INCREMENT NOT NULL,
  EmployeeCode VARCHAR(15),
  PRIMARY KEY (LoanID)
);

CREATE TABLE `log` (
  LogID INTEGER AUTO_INCREMENT NOT NULL,
  Date DATE,
  Hours DOUBLE,
  EmployeeCode VARCHAR(15),
  SectionCode VARCHAR(25),
  PRIMARY KEY (LogID)
);

CREATE TABLE `payroll` (
  PayrollNo VARCHAR(255) NOT NULL,
  RestSpecialNightOTA DOUBLE,
  Absent DOUBLE,
  AbsentA DOUBLE,
  AddCola DOUBLE,
  AllowanceEmp DOUBLE,
  Cola DOUBLE,
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  Deduction DOUBLE,
  DocumentDate DATETIME,
  Earning DOUBLE,
  LastPay TINYINT(1) default 0,
  Late DOUBLE,
  Leaves DOUBLE,
  Legal DOUBLE,
  LegalA DOUBLE,
  LegalOT DOUBLE,
  LegalOTA DOUBLE,
  LegalOTNight DOUBLE,
  LegalOTNightA DOUBLE,
  LegalRestOT DOUBLE,
  LegalRestOTNight DOUBLE,
  LegalRestWork DOUBLE,
  LegalRestWorkNight DOUBLE,
  LegalWork DOUBLE,
  LegalWorkA DOUBLE,
  LegalWorkNight DOUBLE,
  LegalWorkNightA DOUBLE,
  NET DOUBLE,
  Overbreak DOUBLE,
  Pagibig DOUBLE,
  PagibigEmp DOUBLE,
  PagibigInclude TINYINT(1) default 0,
  PayType CHAR(1),
  Philhealth DOUBLE,
  PhilhealthEmp DOUBLE,
  PhilhealthInclude TINYINT(1) default 0,
  PrintCount INTEGER,
  RatePerDay DOUBLE,
  RatePerMonth DOUBLE,
  Regular DOUBLE,
  RegularOT DOUBLE,
  RegularOTA DOUBLE,
  RegularOTNight DOUBLE,
  RegularOTNightA DOUBLE,
  RegularRate DOUBLE,
  RegularWork DOUBLE,
  RegularWorkNight DOUBLE,
  RegularWorkNightA DOUBLE,
  Rest DOUBLE,
  RestLegalA DOUBLE,
  RestLegalNightA DOUBLE,
  RestLegalNightOTA DOUBLE,
  RestLegalOTA DOUBLE,
  RestOT DOUBLE,
  RestOTA DOUBLE,
  RestOTNight DOUBLE,
  RestOTNightA DOUBLE,
  RestSpecialA DOUBLE,
  RestSpecialNightA DOUBLE,
  RestSpecialOTA DOUBLE,
  RestWork DOUBLE,
  RestWorkA DOUBLE,
  RestWorkNight DOUBLE,
  RestWorkNightA DOUBLE,
  Special DOUBLE,
  SpecialOT DOUBLE,
  SpecialOTA DOUBLE,
  SpecialOTNight DOUBLE,
  SpecialOTNightA DOUBLE,
  SpecialRestOT DOUBLE,
  SpecialRestOTNight DOUBLE,
  SpecialRestWork DOUBLE,
  SpecialRestWorkNight DOUBLE,
  SpecialWork DOUBLE,
  SpecialWorkA DOUBLE,
  SpecialWorkNight DOUBLE,
  SpecialWorkNightA DOUBLE,
  SSS DOUBLE,
  SSSEmp DOUBLE,
  SSSEmpCompensation DOUBLE,
  SssInclude TINYINT(1) default 0,
  Tax DOUBLE,
  TaxInclude TINYINT(1) default 0,
  TotalWages DOUBLE,
  Type CHAR(1),
  Undertime DOUBLE,
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  BranchCode VARCHAR(25),
  EmployeeCode VARCHAR(15),
  PeriodID INTEGER,
  PreparedBy VARCHAR(15),
  PreviousPayroll VARCHAR(255),
  PRIMARY KEY (PayrollNo)
);

CREATE TABLE `payrollhours` (
  PayrollHoursID BIGINT AUTO_INCREMENT NOT NULL,
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  Edited TINYINT(1) default 0,
  In1 DATETIME,
  In2 DATETIME,
  In3 DATETIME,
  In4 DATETIME,
  JHours1 DOUBLE,
  JHours2 DOUBLE,
  JHours3 DOUBLE,
  Late DOUBLE,
  Legal TINYINT(1) default 0,
  Night DOUBLE,
  NightOt DOUBLE,
  Out1 DATETIME,
  Out2 DATETIME,
  Out3 DATETIME,
  Out4 DATETIME,
  Overbreak DOUBLE,
  OvertimeActual DOUBLE,
  OvertimeApproved DOUBLE,
  OvertimeApprovedEarly DOUBLE,
  PayrollDate DATETIME,
  RegularWork DOUBLE,
  Rest TINYINT(1) default 0,
  Special TINYINT(1) default 0,
  Total DOUBLE,
  Undertime DOUBLE,
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  CostCenter VARCHAR(25),
  CostCenter2 VARCHAR(25),
  CostCenter3 VARCHAR(25),
  DepartmentCode VARCHAR(25),
  DepartmentCode2 VARCHAR(25),
  DepartmentCode3 VARCHAR(25),
  EquipmentCode VARCHAR(255),
  LeaveID INTEGER,
  PayrollNo VARCHAR(255),
  ShiftCode VARCHAR(15),
  PRIMARY KEY (PayrollHoursID)
);

CREATE TABLE `performance` (
  PerformanceCode VARCHAR(25) NOT NULL,
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  Description VARCHAR(100),
  Status CHAR(1),
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  PerformanceGroupCode VARCHAR(25),
  PRIMARY KEY (PerformanceCode)
);

CREATE TABLE `performancegroup` (
  PerformanceGroupCode VARCHAR(25) NOT NULL,
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  Description VARCHAR(100),
  Status CHAR(1),
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  PRIMARY KEY (PerformanceGroupCode)
);

CREATE TABLE `performancelevel` (
  PerformanceLevelID INTEGER AUTO_INCREMENT NOT NULL,
  Amount DOUBLE,
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  LevelCode VARCHAR(15),
  PerformanceCode VARCHAR(25),
  PRIMARY KEY (PerformanceLevelID)
);

CREATE TABLE `performanceposition` (
  PerformancePositionID INTEGER AUTO_INCREMENT NOT NULL,
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  Weight DOUBLE,
  PerformanceCode VARCHAR(25),
  PositionCode VARCHAR(25),
  PRIMARY KEY (PerformancePositionID)
);

CREATE TABLE `period` (
  PeriodID INTEGER AUTO_INCREMENT NOT NULL,
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  PeriodEnd DATETIME,
  PeriodStart DATETIME,
  Quincena TINYINT,
  Status CHAR(1),
  Type CHAR(1),
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  YearMonth VARCHAR(255),
  PRIMARY KEY (PeriodID)
);

CREATE TABLE `philhealthtable` (
  PhilhealthTableID INTEGER AUTO_INCREMENT NOT NULL,
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  EmployeeShare DOUBLE,
  EmployerShare DOUBLE,
  SalaryFrom DOUBLE,
  SalaryTo DOUBLE,
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  PRIMARY KEY (PhilhealthTableID)
);

CREATE TABLE `policy` (
  PolicyCode VARCHAR(25) NOT NULL,
  Category VARCHAR(55),
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  Description VARCHAR(55),
  DocumentFile LONGBLOB,
  FileName VARCHAR(255),
  Points DOUBLE,
  Status CHAR(1),
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  UploadedDate DATETIME,
  UploadedBy VARCHAR(15),
  PRIMARY KEY (PolicyCode)
);

CREATE TABLE `position` (
  PositionCode VARCHAR(25) NOT NULL,
  Confi SMALLINT,
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  Medical TINYINT(1) default 0,
  PositionName VARCHAR(45),
  Status CHAR(1),
  Type CHAR(1),
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  PRIMARY KEY (PositionCode)
);

CREATE TABLE `reason` (
  ReasonCode VARCHAR(45) NOT NULL,
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  Description VARCHAR(100),
  Status CHAR(1),
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  PRIMARY KEY (ReasonCode)
);

CREATE TABLE `section` (
  SectionCode VARCHAR(25) NOT NULL,
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  SectionName VARCHAR(45),
  Status CHAR(1),
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  DepartmentCode VARCHAR(25),
  PRIMARY KEY (SectionCode)
);

CREATE TABLE `series` (
  SeriesCode VARCHAR(25) NOT NULL,
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  Description VARCHAR(100),
  LastNumber INTEGER,
  Length INTEGER,
  Status CHAR(1),
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  PRIMARY KEY (SeriesCode)
);

CREATE TABLE `settings` (
  primarykey TINYINT(1) default 0 NOT NULL,
  AmountEquivalent DOUBLE,
  AmountEquivalentSup DOUBLE,
  CompanyAddress VARCHAR(225),
  CompanyName VARCHAR(100),
  DaysInYear INTEGER,
  Logo LONGBLOB,
  Minimum DOUBLE,
  MinimumCola DOUBLE,
  PagibigBasis CHAR(1),
  PagibigMax DOUBLE,
  PagibigRatio FLOAT,
  PhilhealthAbove DOUBLE,
  PhilhealthBasis CHAR(1),
  PhilhealthBelow DOUBLE,
  PhilhealthContri DOUBLE,
  PhilhealthFrom DOUBLE,
  PhilhealthRatio FLOAT,
  PhilhealthTo DOUBLE,
  SssBasis CHAR(1),
  SssRatio FLOAT,
  CurrentPeriod INTEGER,
  FromPeriod INTEGER,
  ToPeriod INTEGER,
  PRIMARY KEY (primarykey)
);

CREATE TABLE `shift` (
  ShiftCode VARCHAR(15) NOT NULL,
  BreakTime DOUBLE,
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  Graveyard TINYINT(1) default 0,
  Hours DOUBLE,
  In1 TIME,
  In2 TIME,
  Out1 TIME,
  Out2 TIME,
  PaidBreak TINYINT(1) default 0,
  Status CHAR(1),
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  PRIMARY KEY (ShiftCode)
);

CREATE TABLE `shiftgroup` (
  ShiftGroupCode VARCHAR(25) NOT NULL,
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  Description VARCHAR(100),
  Status CHAR(1),
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  PRIMARY KEY (ShiftGroupCode)
);

CREATE TABLE `shiftlistdetail` (
  ShiftListDetailID INTEGER AUTO_INCREMENT NOT NULL,
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  ShiftDate DATE,
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  ShiftCode VARCHAR(15),
  ShiftListSummaryID INTEGER,
  PRIMARY KEY (ShiftListDetailID)
);

CREATE TABLE `shiftlistsummary` (
  ShiftListSummaryID INTEGER AUTO_INCREMENT NOT NULL,
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  DateFrom DATE,
  DateTo DATE,
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  EmployeeCode VARCHAR(15),
  ShiftGroupCode VARCHAR(25),
  PRIMARY KEY (ShiftListSummaryID)
);

CREATE TABLE `ssstable` (
  SssTableID INTEGER AUTO_INCREMENT NOT NULL,
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  EmployeeCompensation DOUBLE,
  EmployeeContribution DOUBLE,
  EmployerContribution DOUBLE,
  SalaryFrom DOUBLE,
  SalaryTo DOUBLE,
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  PRIMARY KEY (SssTableID)
);

CREATE TABLE `system` (
  primarykey TINYINT(1) default 0 NOT NULL,
  Version VARCHAR(10),
  PRIMARY KEY (primarykey)
);

CREATE TABLE `taxbracket` (
  TaxBracketID INTEGER AUTO_INCREMENT NOT NULL,
  Amount1 DOUBLE,
  Amount2 DOUBLE,
  Amount3 DOUBLE,
  Amount4 DOUBLE,
  Amount5 DOUBLE,
  Amount6 DOUBLE,
  Amount7 DOUBLE,
  Amount8 DOUBLE,
  Annual1 DOUBLE,
  Annual2 DOUBLE,
  Annual3 DOUBLE,
  Annual4 DOUBLE,
  Annual5 DOUBLE,
  Annual6 DOUBLE,
  Annual7 DOUBLE,
  Annual8 DOUBLE,
  Percentage1 DOUBLE,
  Percentage2 DOUBLE,
  Percentage3 DOUBLE,
  Percentage4 DOUBLE,
  Percentage5 DOUBLE,
  Percentage6 DOUBLE,
  Percentage7 DOUBLE,
  Percentage8 DOUBLE,
  PRIMARY KEY (TaxBracketID)
);

CREATE TABLE `taxtable` (
  WtaxStatus VARCHAR(10) NOT NULL,
  Amount1 DOUBLE,
  Amount2 DOUBLE,
  Amount3 DOUBLE,
  Amount4 DOUBLE,
  Amount5 DOUBLE,
  Amount6 DOUBLE,
  Amount7 DOUBLE,
  Amount8 DOUBLE,
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  Description VARCHAR(100),
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  PRIMARY KEY (WtaxStatus)
);

CREATE TABLE `user` (
  UserCode VARCHAR(15) NOT NULL,
  Confi SMALLINT,
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  FirstName VARCHAR(45),
  LastName VARCHAR(45),
  MiddleName VARCHAR(45),
  Password VARCHAR(45),
  Status CHAR(1),
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  CompanyCode VARCHAR(255),
  GroupCode VARCHAR(25),
  PRIMARY KEY (UserCode)
);

CREATE TABLE `usergroup` (
  GroupCode VARCHAR(25) NOT NULL,
  CreatedDate DATETIME,
  CreatedID VARCHAR(15),
  Description VARCHAR(100),
  Rights TEXT,
  Status CHAR(1),
  UpdatedDate DATETIME,
  UpdatedID VARCHAR(15),
  PRIMARY KEY (GroupCode)
);
