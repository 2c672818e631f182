/*
 * Maps one row of the employee table to a JPA entity that holds personal, government-number, pay,
 * prior-tax, cost-center and separation data, along with child lists owned by the child side. Most
 * setters record the old value, assign the new one and fire a change through the inherited
 * changeSupport. Several setters also chain into others: branch, department and section are copied
 * into the cost-center fields, the level is copied into the contribution level, and movement type
 * and effectivity date drive status, hire date and separation date. Many money getters hide their
 * value when the LoginInfo user's getConfi is below the level's. Equality rests on employeeCode
 * alone, while compareTo orders by branch name, then department name, then display name.
 */
package entity;

import common.LoginInfo;
import common.Variables;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.swing.ImageIcon;

/**
 * Employee.findAll selects every row with no ORDER BY, so compareTo supplies the branch,
 * department and name order where a sort is needed. The raw Comparable means compareTo receives an
 * Object and casts it.
 */
@Entity
@Table(name = "employee")
@NamedQueries({ @NamedQuery(name = "Employee.findAll",
        query = "SELECT e FROM Employee e ") })
public class Employee extends BaseEntity implements Serializable, Comparable {

	private static final long serialVersionUID = 1L;

	// employeeCode is the primary key and the only input to equals, hashCode and getPrimarykey.
	// The column caps it at 15 characters. The no-arg constructor's placeholder "temp" has to be
	// replaced before two new employees can be told apart.
	@Id
	@Basic(optional = false)
	@Column(name = "EmployeeCode", nullable = false, length = 15)
	private String employeeCode;

	// A null iDNo is what toString shows as "New Employee" and what getSaveError rejects first; an
	// empty iDNo is rejected there too.
	@Basic(optional = false)
	@Column(name = "IDNo", nullable = false, length = 15)
	private String iDNo;

	@Basic(optional = false)
	@Column(name = "BiometricsNo", nullable = false, length = 45)
	private String biometricsNo;

	@Basic(optional = false)
	@Column(name = "LastName", nullable = false, length = 45)
	private String lastName;

	@Basic(optional = false)
	@Column(name = "FirstName", nullable = false, length = 45)
	private String firstName;

	@Column(name = "MiddleName", length = 45)
	private String middleName;

	@Column(name = "ExtensionName", length = 45)
	private String extensionName;

	@Column(name = "DateHired")
	@Temporal(TemporalType.DATE)
	private Date dateHired;

	// levelCode supplies the getConfi threshold for the gated money getters, and setLevelCode
	// copies it into contributionLevel.
	@JoinColumn(name = "LevelCode", referencedColumnName = "LevelCode")
	@ManyToOne
	private Level levelCode;

	@Column(name = "EmployeeStatus")
	private Character employeeStatus;

	@Column(name = "ContactNo")
	private String contactNo;

	@Column(name = "BirthDate")
	@Temporal(TemporalType.DATE)
	private Date birthDate;

	@Column(name = "BirthPlace")
	private String birthPlace;

	@Column(name = "Citizenship", length = 45)
	private String citizenship;

	@Column(name = "CivilStatus")
	private Character civilStatus;

	@Column(name = "EyeColor")
	private String eyeColor;

	@Column(name = "BloodType")
	private String bloodType;

	@Column(name = "Religion")
	private String religion;

	@Column(name = "DistinguishingMarks")
	private String distinguishingMarks;

	@Column(name = "FathersName")
	private String fathersName;

	@Column(name = "MothersName")
	private String mothersName;

	@Column(name = "SpouseName")
	private String spouseName;

	@Column(name = "MarriageDate")
	@Temporal(TemporalType.DATE)
	private Date marriageDate;

	@Column(name = "NoOfChildren")
	private Integer noOfChildren;

	@Column(name = "ContactPersonName")
	private String contactPersonName;

	@Column(name = "ContactPersonRelationShip")
	private String contactPersonRelationShip;

	@Column(name = "ContactPersonAddress")
	private String contactPersonAddress;

	@Column(name = "ContactPersonContactNo")
	private String contactPersonContactNo;

	@Column(name = "SssNo")
	private String sssNo;

	@Column(name = "PhilhealthNo")
	private String philhealthNo;

	@Column(name = "PagibigNo")
	private String pagibigNo;

	@Column(name = "PagibigContribution")
	private Double pagibigContribution;

	@Column(name = "Tin")
	private String tin;

	@JoinColumn(name = "WtaxStatus", referencedColumnName = "WtaxStatus")
	@ManyToOne
	private Taxtable wtaxStatus;

	@Column(name = "PayType")
	private Character payType;

	@JoinColumn(name = "BankCode", referencedColumnName = "BankCode")
	@ManyToOne
	private Bank bankCode;

	@Column(name = "BankAccountNo", length = 20)
	private String bankAccountNo;

	// status is a primitive char, so it can never be null. getSeparated reports "Separated" only
	// for 'I', and setMovementType writes 'I' on separation or 'A' for any other type.
	@Basic(optional = false)
	@Column(name = "Status", nullable = false)
	private char status;

	@Basic(optional = false)
	@Column(name = "CreatedID", nullable = false, length = 15)
	private String createdID;

	@Basic(optional = false)
	@Column(name = "CreatedDate", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date createdDate;

	@Column(name = "UpdatedID", length = 15)
	private String updatedID;

	@Column(name = "UpdatedDate")
	@Temporal(TemporalType.TIMESTAMP)
	private Date updatedDate;

	@JoinColumn(name = "ShiftCode", referencedColumnName = "ShiftCode")
	@ManyToOne
	private Shift shiftCode;

	@JoinColumn(name = "BranchCode", referencedColumnName = "BranchCode")
	@ManyToOne
	private Branch branchCode;

	// The prior-employment money fields from here through taxWithheldPrev share one rule: the
	// getter returns null behind the confidentiality gate, and the setter ignores a null argument.
	@Column(name = "NontaxPrev13thMonth")
	private Double nontaxPrev13thMonth;

	@Column(name = "NontaxPrevDeMinimis")
	private Double nontaxPrevDeMinimis;

	@Column(name = "NontaxPrevUnion")
	private Double nontaxPrevUnion;

	@Column(name = "NontaxPrevOther")
	private Double nontaxPrevOther;

	@Column(name = "TaxablePrevSalary")
	private Double taxablePrevSalary;

	@Column(name = "TaxablePrev13thMonth")
	private Double taxablePrev13thMonth;

	@Column(name = "TaxablePrevOther")
	private Double taxablePrevOther;

	@Column(name = "TaxWithheldPrev")
	private Double taxWithheldPrev;

	@Column(name = "LoadAllowance")
	private Double loadAllowance;

	@Column(name = "LoadStatus")
	private Character loadStatus;

	@Column(name = "GasolineAllowance")
	private Double gasolineAllowance;

	@Column(name = "GasolineStatus")
	private Character gasolineStatus;

	@Column(name = "Allowance")
	private Double allowance;

	// contributionLevel has its own ContributionLevel column but points at the same level table as
	// levelCode. setLevelCode overwrites it, so a different contribution level only sticks when it
	// is set after the level.
	@JoinColumn(name = "ContributionLevel", referencedColumnName = "LevelCode")
	@ManyToOne
	private Level contributionLevel;

	@Column(name = "SSSAmount", precision = 53)
	private Double sssAmount;

	@Column(name = "PhilhealthAmount", precision = 53)
	private Double philhealthAmount;

	@Column(name = "PagibigAmount", precision = 53)
	private Double pagibigAmount;

	// This list and the others marked CascadeType.ALL are owned by the child's employeeCode field.
	// Every persistence operation on the employee, including persist, merge and remove, is carried
	// to their children.
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "employeeCode",
			fetch = FetchType.LAZY)
	private List<Employeetaxexempt> employeetaxexemptList;

	@OneToMany(cascade = CascadeType.ALL, mappedBy = "employeeCode",
			fetch = FetchType.LAZY)
	private List<Employeebeneficiary> employeebeneficiaryList;

	@OneToMany(cascade = CascadeType.ALL, mappedBy = "employeeCode",
			fetch = FetchType.LAZY)
	private List<Employeeadjustment> employeeadjustmentList;

	@OneToMany(cascade = CascadeType.ALL, mappedBy = "employeeCode",
			fetch = FetchType.LAZY)
	private List<Employeeleave> employeeleaveList;

	@OneToMany(cascade = CascadeType.ALL, mappedBy = "employeeCode",
			fetch = FetchType.LAZY)
	private List<Loan> loanList;

	// payrollList cascades MERGE only. Persisting or removing the employee leaves payroll rows
	// untouched, while merging a detached employee also merges the payrolls it holds.
	@OneToMany(cascade = CascadeType.MERGE, mappedBy = "employeeCode",
			fetch = FetchType.LAZY)
	private List<Payroll> payrollList;

	@Column(name = "Category")
	private Character category;

	@Column(name = "AddCola", precision = 53)
	private Double addCola;

	// company joins the adjustment type table on AdjustmentTypeCode, so the value it holds is an
	// Adjustmenttype entity.
	@JoinColumn(name = "Company", referencedColumnName = "AdjustmentTypeCode")
	@ManyToOne
	private Adjustmenttype company;

	@Column(name = "Cola", precision = 53)
	private Double cola;

	@Column(name = "CopyAddress")
	private Boolean copyAddress;

	@Column(name = "Height")
	private String height;

	@Column(name = "Salary", precision = 53)
	private Double salary;

	@Column(name = "PayLevel")
	private Double payLevel;

	@Column(name = "DeclaredSalary", precision = 53)
	private Double declaredSalary;

	@Column(name = "Sex")
	private Character sex;

	@Column(name = "Type")
	private Character type;

	@Column(name = "Weight")
	private String weight;

	// This persisted length of service is separate from getLengthOfService, which computes from
	// the dates on each call. Only setLenghtOfService writes this field, and that setter fires no
	// event.
	@Column(name = "LengthOfService")
	private Double lenghtOfService;

	@JoinColumn(name = "CostCenterBranch", referencedColumnName = "BranchCode")
	@ManyToOne
	private Branch costCenterBranch;

	@JoinColumn(name = "CostCenterDepartment",
			referencedColumnName = "DepartmentCode")
	@ManyToOne
	private Department costCenterDepartment;

	@JoinColumn(name = "CostCenterSection", referencedColumnName = "SectionCode")
	@ManyToOne
	private Section costCenterSection;

	// Besides its own setter, dateSeparated is written by setMovementType, setEffectivityDate and
	// setEmployeeStatus. When present, it ends the span that getLengthOfService measures.
	@Column(name = "DateSeparated", precision = 53)
	@Temporal(TemporalType.DATE)
	private Date dateSeparated;

	@Column(name = "SeparationType", precision = 53)
	private String separationType;

	@JoinColumn(name = "ReasonForSeparation", referencedColumnName = "ReasonCode")
	@ManyToOne
	private Reason reasonForSeparation;

	@Column(name = "EffectivityDate", precision = 53)
	@Temporal(TemporalType.DATE)
	private Date effectivityDate;

	@Column(name = "MovementRemarks")
	private String movementRemarks;

	// The no-arg constructor starts movementType at 'N'. The other constructors leave the char
	// zero value, which setEffectivityDate treats like any unlisted type: it only stores the date.
	@Column(name = "MovementType")
	private char movementType;

	@Column(name = "LicenseNo")
	private String licenseNo;

	@Column(name = "LicenseRestriction")
	private String licenseRestriction;

	@Column(name = "LicenseExpire", precision = 53)
	@Temporal(TemporalType.DATE)
	private Date licenseExpire;

	@Column(name = "BankType")
	private String bankType;

	@JoinColumn(name = "SectionCode", referencedColumnName = "SectionCode")
	@ManyToOne
	private Section sectionCode;

	@JoinColumn(name = "PositionCode", referencedColumnName = "PositionCode")
	@ManyToOne
	private Position positionCode;

	// division and costCenter join the position table on PositionCode, the same target as
	// positionCode, and none of these three setters feeds another.
	@JoinColumn(name = "Division", referencedColumnName = "PositionCode")
	@ManyToOne
	private Position division;

	@JoinColumn(name = "CostCenter", referencedColumnName = "PositionCode")
	@ManyToOne
	private Position costCenter;

	@JoinColumn(name = "DepartmentCode", referencedColumnName = "DepartmentCode")
	@ManyToOne
	private Department departmentCode;

	@OneToMany(cascade = CascadeType.ALL, mappedBy = "employeeCode",
			fetch = FetchType.LAZY)
	private List<Employeetraining> employeetrainingList;

	@OneToMany(cascade = CascadeType.ALL, mappedBy = "employeeCode",
			fetch = FetchType.LAZY)
	private List<Employeeexperience> employeeexperienceList;

	@OneToMany(cascade = CascadeType.ALL, mappedBy = "employeeCode",
			fetch = FetchType.LAZY)
	private List<Employeemovement> employeemovementList;

	@OneToMany(cascade = CascadeType.ALL, mappedBy = "employeeCode",
			fetch = FetchType.LAZY)
	private List<Employeeeducation> employeeeducationList;

	@OneToMany(cascade = CascadeType.ALL, mappedBy = "employeeCode",
			fetch = FetchType.LAZY)
	private List<Employeedisciplinary> employeedisciplinaryList;

	@OneToMany(cascade = CascadeType.ALL, mappedBy = "employeeCode",
			fetch = FetchType.LAZY)
	private List<Employeemedical> employeemedicalList;

	@Column(name = "PermanentBarangay")
	private String permanentBarangay;

	@Column(name = "PresentAddress")
	private String presentAddress;

	@Column(name = "Age")
	private Integer age;

	// No fetch type is given here, so the JPA default for one-to-many applies, which is lazy like
	// the other lists.
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "employeeCode")
	private List<Employeefingerprint> employeefingerprintList;

	@OneToMany(cascade = CascadeType.ALL, mappedBy = "employeeCode",
			fetch = FetchType.LAZY)
	private List<Employeeimage> employeeImageList;

	// The transient fields map to no column and are lost on reload. payLevelString mirrors
	// payLevel as text, while hours and transShift have only plain accessors that fire no event.
	@Transient
	private String payLevelString;

	@Transient
	private Double hours;

	@Transient
	private Shift transShift;

	public Shift getTransShift() {
		return transShift;
	}

	public void setTransShift(Shift transShift) {
		this.transShift = transShift;
	}

	// Fields are assigned directly rather than through setters, so no change events fire and none
	// of the movement or effectivity chaining runs. As a result dateHired stays null even though
	// movementType is 'N' and effectivityDate is the current time. Every employee built this way
	// carries the key "temp" and therefore equals every other one until setEmployeeCode gives it a
	// real code.
	public Employee() {
		employeeCode = "temp";
		create();
		status = 'A';
		payrollList = new ArrayList<Payroll>();
		payLevel = 0d;
		effectivityDate = new Date();
		movementType = 'N';
	}

	// Only the key is set. payrollList stays null here, so getCurrentPayroll and updateStatus need
	// a list assigned first, and status and movementType hold the char zero value.
	public Employee(String employeeCode) {
		this.employeeCode = employeeCode;
	}

	// Fills each non-nullable column except biometricsNo, which stays null. Assignments are
	// direct, so no events fire.
	public Employee(String employeeCode, String iDNo, String lastName,
			String firstName, char status, String createdID, Date createdDate) {
		this.employeeCode = employeeCode;
		this.iDNo = iDNo;
		this.lastName = lastName;
		this.firstName = firstName;
		this.status = status;
		this.createdID = createdID;
		this.createdDate = createdDate;
	}

	public String getEmployeeCode() {
		return employeeCode;
	}

	// The setters follow one pattern: capture the old value, assign the new one, then fire through
	// the inherited changeSupport so listeners receive both the before and after values under the
	// property name.
	public void setEmployeeCode(String employeeCode) {
		String old = this.employeeCode;
		this.employeeCode = employeeCode;
		changeSupport.firePropertyChange("employeeCode", old, employeeCode);

	}

	public String getiDNo() {
		return iDNo;
	}

	public void setiDNo(String iDNo) {
		String old = this.iDNo;
		this.iDNo = iDNo;
		changeSupport.firePropertyChange("iDNo", old, iDNo);

	}

	public String getBiometricsNo() {
		return biometricsNo;
	}

	public void setBiometricsNo(String biometricsNo) {
		String old = this.biometricsNo;
		this.biometricsNo = biometricsNo;
		changeSupport.firePropertyChange("biometricsNo", old, biometricsNo);

	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		String old = this.lastName;
		this.lastName = lastName;
		changeSupport.firePropertyChange("lastName", old, lastName);

	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		String old = this.firstName;
		this.firstName = firstName;
		changeSupport.firePropertyChange("firstName", old, firstName);

	}

	public String getMiddleName() {
		return middleName;
	}

	public void setMiddleName(String middleName) {
		String old = this.middleName;
		this.middleName = middleName;
		changeSupport.firePropertyChange("middleName", old, middleName);

	}

	public String getExtensionName() {
		return extensionName;
	}

	public void setExtensionName(String extensionName) {
		String old = this.extensionName;
		this.extensionName = extensionName;
		changeSupport.firePropertyChange("extensionName", old, extensionName);

	}

	public Date getDateHired() {
		return dateHired;
	}

	// Clamps the hire date to January 1 of the current year whenever the hire year is earlier. A
	// hire in any past year gives 01/01 of this year, while a hire in this year or a later one
	// keeps its real date in MM/dd/yyyy. dateHired must be set before calling, because
	// Calendar.setTime needs a date.
	public String getDateHiredString() {
		Calendar hired = Calendar.getInstance();
		hired.setTime(dateHired);
		Calendar today = Calendar.getInstance();
		if (today.get(Calendar.YEAR) > hired.get(Calendar.YEAR))
			hired.set(today.get(Calendar.YEAR), Calendar.JANUARY, 1);
		return new SimpleDateFormat("MM/dd/yyyy").format(hired.getTime());

	}

	public void setDateHired(Date dateHired) {
		// The derived length is read before the field changes, so the lengthOfService event
		// carries the real before and after values. Reading it after the assignment would report
		// the same number twice.
		Double oldLenght = getLengthOfService();

		Date old = this.dateHired;
		this.dateHired = dateHired;
		changeSupport.firePropertyChange("dateHired", old, dateHired);
		changeSupport.firePropertyChange("lengthOfService", oldLenght,
				getLengthOfService());

	}

	// Milliseconds are cut to whole days by long division before dividing by 365.25, so any part
	// of a day is dropped. For example, 1461 full days gives 1461 / 365.25 = 4.0. The span ends at
	// dateSeparated when that is set and at the current time otherwise; without a hire date the
	// result is 0.
	public Double getLengthOfService() {
		if (dateHired != null) {
			if (dateSeparated != null)
				return (((dateSeparated.getTime() - dateHired.getTime()) / 1000 / 60 / 60 / 24) / 365.25);
			return (((new Date().getTime() - dateHired.getTime()) / 1000 / 60 / 60 / 24) / 365.25);
		}
		return 0d;
	}

	public Level getLevelCode() {
		return levelCode;
	}

	// Each call also replaces contributionLevel with the same level and fires a second event, so a
	// distinct contribution level must be set after this call to survive.
	public void setLevelCode(Level levelCode) {
		Level old = this.levelCode;
		this.levelCode = levelCode;
		changeSupport.firePropertyChange("levelCode", old, levelCode);
		setContributionLevel(levelCode);
	}

	public Shift getShiftCode() {
		return shiftCode;
	}

	public void setShiftCode(Shift shiftCode) {
		Shift old = this.shiftCode;
		this.shiftCode = shiftCode;
		changeSupport.firePropertyChange("shiftCode", old, shiftCode);

	}

	public Adjustmenttype getCompany() {
		return company;
	}

	public void setCompany(Adjustmenttype company) {
		Adjustmenttype old = this.company;
		this.company = company;
		changeSupport.firePropertyChange("company", old, company);

	}

	public Character getEmployeeStatus() {
		return employeeStatus;
	}

	// The argument must be non-null, because comparing it with 'S' unboxes it. On 'S' the current
	// effectivityDate is copied into dateSeparated; other codes leave dateSeparated as it was.
	public void setEmployeeStatus(Character employeeStatus) {
		Character old = this.employeeStatus;
		this.employeeStatus = employeeStatus;
		changeSupport.firePropertyChange("employeeStatus", old, employeeStatus);
		if (employeeStatus == 'S')
			setDateSeparated(effectivityDate);
	}

	public String getContactNo() {
		return contactNo;
	}

	public void setContactNo(String contactNo) {
		String old = this.contactNo;
		this.contactNo = contactNo;
		changeSupport.firePropertyChange("contactNo", old, contactNo);

	}

	public Date getBirthDate() {
		return birthDate;
	}

	// Age is recomputed through setAge only for a non-null date, so clearing the birth date leaves
	// the previous age in place.
	public void setBirthDate(Date birthDate) {
		Date old = this.birthDate;
		this.birthDate = birthDate;
		changeSupport.firePropertyChange("birthDate", old, birthDate);
		if (birthDate != null)
			setAge(computeAge());
	}

	public String getBirthPlace() {
		return birthPlace;
	}

	public void setBirthPlace(String birthPlace) {
		String old = this.birthPlace;
		this.birthPlace = birthPlace;
		changeSupport.firePropertyChange("birthPlace", old, birthPlace);

	}

	public String getCitizenship() {
		return citizenship;
	}

	public void setCitizenship(String citizenship) {
		String old = this.citizenship;
		this.citizenship = citizenship;
		changeSupport.firePropertyChange("citizenship", old, citizenship);

	}

	public Character getCivilStatus() {
		return civilStatus;
	}

	public void setCivilStatus(Character civilStatus) {
		Character old = this.civilStatus;
		this.civilStatus = civilStatus;
		changeSupport.firePropertyChange("civilStatus", old, civilStatus);

	}

	public String getEyeColor() {
		return eyeColor;
	}

	public void setEyeColor(String eyeColor) {
		String old = this.eyeColor;
		this.eyeColor = eyeColor;
		changeSupport.firePropertyChange("eyeColor", old, eyeColor);
	}

	public String getBloodType() {
		return bloodType;
	}

	public void setBloodType(String bloodType) {
		String old = this.bloodType;
		this.bloodType = bloodType;
		changeSupport.firePropertyChange("bloodType", old, bloodType);

	}

	public String getReligion() {
		return religion;
	}

	public void setReligion(String religion) {
		String old = this.religion;
		this.religion = religion;
		changeSupport.firePropertyChange("religion", old, religion);

	}

	public String getDistinguishingMarks() {
		return distinguishingMarks;
	}

	public void setDistinguishingMarks(String distinguishingMarks) {
		String old = this.distinguishingMarks;
		this.distinguishingMarks = distinguishingMarks;
		changeSupport.firePropertyChange("distinguishingMarks", old,
				distinguishingMarks);

	}

	public String getFathersName() {
		return fathersName;
	}

	public void setFathersName(String fathersName) {
		String old = this.fathersName;
		this.fathersName = fathersName;
		changeSupport.firePropertyChange("fathersName", old, fathersName);

	}

	public String getMothersName() {
		return mothersName;
	}

	public void setMothersName(String mothersName) {
		String old = this.mothersName;
		this.mothersName = mothersName;
		changeSupport.firePropertyChange("mothersName", old, mothersName);

	}

	public String getSpouseName() {
		return spouseName;
	}

	public void setSpouseName(String spouseName) {
		String old = this.spouseName;
		this.spouseName = spouseName;
		changeSupport.firePropertyChange("spouseName", old, spouseName);

	}

	public Date getMarriageDate() {
		return marriageDate;
	}

	public void setMarriageDate(Date marriageDate) {
		Date old = this.marriageDate;
		this.marriageDate = marriageDate;
		changeSupport.firePropertyChange("marriageDate", old, marriageDate);

	}

	public Integer getNoOfChildren() {
		return noOfChildren;
	}

	public void setNoOfChildren(Integer noOfChildren) {
		Integer old = this.noOfChildren;
		this.noOfChildren = noOfChildren;
		changeSupport.firePropertyChange("noOfChildren", old, noOfChildren);
	}

	public String getContactPersonName() {
		return contactPersonName;
	}

	public void setContactPersonName(String contactPersonName) {
		String old = this.contactPersonName;
		this.contactPersonName = contactPersonName;
		changeSupport.firePropertyChange("contactPersonName", old,
				contactPersonName);
	}

	public String getContactPersonRelationShip() {
		return contactPersonRelationShip;
	}

	public void setContactPersonRelationShip(String contactPersonRelationShip) {
		String old = this.contactPersonRelationShip;
		this.contactPersonRelationShip = contactPersonRelationShip;
		changeSupport.firePropertyChange("contactPersonRelationShip", old,
				contactPersonRelationShip);
	}

	public String getContactPersonAddress() {
		return contactPersonAddress;
	}

	public void setContactPersonAddress(String contactPersonAddress) {
		String old = this.contactPersonAddress;
		this.contactPersonAddress = contactPersonAddress;
		changeSupport.firePropertyChange("contactPersonAddress", old,
				contactPersonAddress);
	}

	public String getContactPersonContactNo() {
		return contactPersonContactNo;
	}

	public void setContactPersonContactNo(String contactPersonContactNo) {
		String old = this.contactPersonContactNo;
		this.contactPersonContactNo = contactPersonContactNo;
		changeSupport.firePropertyChange("contactPersonContactNo", old,
				contactPersonContactNo);
	}

	public Double getPayLevel() {
		return payLevel;
	}

	public void setPayLevel(Double payLevel) {
		Double old = this.payLevel;
		this.payLevel = payLevel;
		changeSupport.firePropertyChange("payLevel", old, payLevel);
	}

	// Each read with a non-null payLevel rewrites payLevelString from it, which fires an event and
	// parses the string back into payLevel through the setter; 2.0 becomes "2", as the pay level
	// combo lists it. When payLevel is null, the last string is returned unchanged.
	public String getPayLevelString() {
		if (payLevel != null)
			setPayLevelString(BigDecimal.valueOf(payLevel).stripTrailingZeros().toPlainString());
		return payLevelString;
	}

	// The string is parsed back into payLevel, so a null or non-numeric value makes
	// Double.parseDouble throw after payLevelString and its event have already changed. Going
	// through setPayLevel keeps the text and numeric forms in step for listeners on either
	// property.
	public void setPayLevelString(String payLevelString) {
		String old = this.payLevelString;
		this.payLevelString = payLevelString;
		changeSupport.firePropertyChange("payLevelString", old, payLevelString);
		setPayLevel(Double.parseDouble(payLevelString));
	}

	public Double getLenghtOfService() {
		return lenghtOfService;
	}

	public void setLenghtOfService(Double lenghtOfService) {
		this.lenghtOfService = lenghtOfService;
	}

	public String getSssNo() {
		return sssNo;
	}

	public void setSssNo(String sssNo) {
		String old = this.sssNo;
		this.sssNo = sssNo;
		changeSupport.firePropertyChange("sssNo", old, sssNo);

	}

	public String getPhilhealthNo() {
		return philhealthNo;
	}

	public void setPhilhealthNo(String philhealthNo) {
		String old = this.philhealthNo;
		this.philhealthNo = philhealthNo;
		changeSupport.firePropertyChange("philhealthNo", old, philhealthNo);

	}

	public String getPagibigNo() {
		return pagibigNo;
	}

	public void setPagibigNo(String pagibigNo) {
		String old = this.pagibigNo;
		this.pagibigNo = pagibigNo;
		changeSupport.firePropertyChange("pagibigNo", old, pagibigNo);

	}

	// This is the confidentiality gate shared by several getters. When the employee has a level
	// and the getConfi of LoginInfo.getUser() is lower than the level's getConfi, null is returned
	// instead of the stored value. A user at 1 against a level at 2 gets null, while a user at 2
	// gets the value. Without a level there is no check, and with one LoginInfo.getUser() must
	// return a user.
	public Double getPagibigContribution() {
		if (levelCode != null)
			if (LoginInfo.getUser().getConfi() < levelCode.getConfi())
				return null;
		return pagibigContribution;
	}

	public void setPagibigContribution(Double pagibigContribution) {
		Double old = this.pagibigContribution;
		this.pagibigContribution = pagibigContribution;
		changeSupport.firePropertyChange("pagibigContribution", old,
				pagibigContribution);

	}

	public String getTin() {
		return tin;
	}

	public void setTin(String tin) {
		String old = this.tin;
		this.tin = tin;
		changeSupport.firePropertyChange("tin", old, tin);

	}

	public Taxtable getWtaxStatus() {
		return wtaxStatus;
	}

	public void setWtaxStatus(Taxtable wtaxStatus) {
		Taxtable old = this.wtaxStatus;
		this.wtaxStatus = wtaxStatus;
		changeSupport.firePropertyChange("wtaxStatus", old, wtaxStatus);

	}

	public Character getPayType() {
		return payType;
	}

	public void setPayType(Character payType) {
		Character old = this.payType;
		this.payType = payType;
		changeSupport.firePropertyChange("payType", old, payType);

	}

	public Bank getBankCode() {
		return bankCode;
	}

	public void setBankCode(Bank bankCode) {
		Bank old = this.bankCode;
		this.bankCode = bankCode;
		changeSupport.firePropertyChange("bankCode", old, bankCode);

	}

	public String getBankAccountNo() {
		return bankAccountNo;
	}

	public void setBankAccountNo(String bankAccountNo) {
		String old = this.bankAccountNo;
		this.bankAccountNo = bankAccountNo;
		changeSupport.firePropertyChange("bankAccountNo", old, bankAccountNo);

	}

	public char getStatus() {
		return status;
	}

	// The separated label depends only on status, so it is read before and after the change and
	// fired as its own event. 'I' yields "Separated", and any other code yields an empty string.
	public void setStatus(char status) {
		char old = this.status;
		String oldSep = getSeparated();
		this.status = status;
		changeSupport.firePropertyChange("status", old, status);
		changeSupport
				.firePropertyChange("separated", oldSep, getSeparated());

	}

	@Override
	public String getCreatedID() {
		return createdID;
	}

	@Override
	public void setCreatedID(String createdID) {
		String old = this.createdID;
		this.createdID = createdID;
		changeSupport.firePropertyChange("createdID", old, createdID);

	}

	@Override
	public Date getCreatedDate() {
		return createdDate;
	}

	@Override
	public void setCreatedDate(Date createdDate) {
		Date old = this.createdDate;
		this.createdDate = createdDate;
		changeSupport.firePropertyChange("createdDate", old, createdDate);

	}

	@Override
	public String getUpdatedID() {
		return updatedID;
	}

	@Override
	public void setUpdatedID(String updatedID) {
		String old = this.updatedID;
		this.updatedID = updatedID;
		changeSupport.firePropertyChange("updatedID", old, updatedID);

	}

	@Override
	public Date getUpdatedDate() {
		return updatedDate;
	}

	@Override
	public void setUpdatedDate(Date updatedDate) {
		Date old = this.updatedDate;
		this.updatedDate = updatedDate;
		changeSupport.firePropertyChange("updatedDate", old, updatedDate);

	}

	public Branch getBranchCode() {
		return branchCode;
	}

	// The same branch is also written into costCenterBranch. setDepartmentCode and setSectionCode
	// do the same for their cost-center fields, so a different cost center must be chosen after
	// these setters run.
	public void setBranchCode(Branch branchCode) {
		Branch old = this.branchCode;
		this.branchCode = branchCode;
		changeSupport.firePropertyChange("branchCode", old, branchCode);
		setCostCenterBranch(branchCode);
	}

	// Hashes only employeeCode, matching equals. Changing the key of an instance already stored in
	// a hash-based set or map leaves it filed under its old hash.
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (employeeCode != null ? employeeCode.hashCode() : 0);
		return hash;
	}

	// Two employees are equal when both keys are null or both keys are equal strings. No other
	// field is compared, and any subclass instance passes the instanceof test.
	@Override
	public boolean equals(Object object) {
		if (!(object instanceof Employee))
			return false;

		Employee other = (Employee) object;
		if ((this.employeeCode == null && other.employeeCode != null)
				|| (this.employeeCode != null && !this.employeeCode
						.equals(other.employeeCode)))
			return false;

		return true;
	}

	// An employee without iDNo displays as "New Employee". Otherwise the result is LAST, FIRST
	// MIDDLE in upper case, with the middle part left off when middleName is null. Once iDNo is
	// set, lastName and firstName must be non-null.
	@Override
	public String toString() {
		if (iDNo == null)
			return "New Employee";
		return lastName.toUpperCase()
				+ ", "
				+ firstName.toUpperCase()
				+ (middleName == null ? "" : " " + middleName.toUpperCase());
	}

	// Wraps the display name, so a record without iDNo gives "Employee Master (New Employee)".
	public String getString() {
		return "Employee Master (" + toString() + ")";
	}

	public List<Employeetaxexempt> getEmployeetaxexemptList() {
		return employeetaxexemptList;
	}

	public void setEmployeetaxexemptList(
			List<Employeetaxexempt> employeetaxexemptList) {
		this.employeetaxexemptList = employeetaxexemptList;
	}

	public List<Employeebeneficiary> getEmployeebeneficiaryList() {
		return employeebeneficiaryList;
	}

	public void setEmployeebeneficiaryList(
			List<Employeebeneficiary> employeebeneficiaryList) {
		this.employeebeneficiaryList = employeebeneficiaryList;
	}

	public List<Employeeadjustment> getEmployeeadjustmentList() {
		return employeeadjustmentList;
	}

	public void setEmployeeadjustmentList(
			List<Employeeadjustment> employeeadjustmentList) {
		this.employeeadjustmentList = employeeadjustmentList;
	}

	public List<Employeeleave> getEmployeeleaveList() {
		return employeeleaveList;
	}

	public void setEmployeeleaveList(List<Employeeleave> employeeleaveList) {
		this.employeeleaveList = employeeleaveList;
	}

	public List<Loan> getLoanList() {
		return loanList;
	}

	public void setLoanList(List<Loan> loanList) {
		this.loanList = loanList;
	}

	public List<Payroll> getPayrollList() {
		return payrollList;
	}

	public void setPayrollList(List<Payroll> payrollList) {
		this.payrollList = payrollList;
	}

	public void reassignLoans() {

	}

	public String getBankType() {
		return bankType;
	}

	public void setBankType(String bankType) {
		String old = this.bankType;
		this.bankType = bankType;
		changeSupport.firePropertyChange("bankType", old, bankType);

	}

	public Section getSectionCode() {
		return sectionCode;
	}

	public void setSectionCode(Section sectionCode) {
		Section old = this.sectionCode;
		this.sectionCode = sectionCode;
		changeSupport.firePropertyChange("sectionCode", old, sectionCode);
		setCostCenterSection(sectionCode);
	}

	public Position getPositionCode() {
		return positionCode;
	}

	public void setPositionCode(Position positionCode) {
		Position old = this.positionCode;
		this.positionCode = positionCode;
		changeSupport.firePropertyChange("positionCode", old, positionCode);

	}

	public Position getCostCenter() {
		return costCenter;
	}

	public void setCostCenter(Position costCenter) {
		Position old = this.costCenter;
		this.costCenter = costCenter;
		changeSupport.firePropertyChange("costCenter", old, costCenter);

	}

	public Position getDivision() {
		return division;
	}

	public void setDivision(Position division) {
		Position old = this.division;
		this.division = division;
		changeSupport.firePropertyChange("division", old, division);

	}

	public Department getDepartmentCode() {
		return departmentCode;
	}

	public void setDepartmentCode(Department departmentCode) {
		Department old = this.departmentCode;
		this.departmentCode = departmentCode;
		changeSupport.firePropertyChange("departmentCode", old, departmentCode);
		setCostCenterDepartment(departmentCode);
	}

	public List<Employeetraining> getEmployeetrainingList() {
		return employeetrainingList;
	}

	public void setEmployeetrainingList(
			List<Employeetraining> employeetrainingList) {
		this.employeetrainingList = employeetrainingList;
	}

	public List<Employeeexperience> getEmployeeexperienceList() {
		return employeeexperienceList;
	}

	public void setEmployeeexperienceList(
			List<Employeeexperience> employeeexperienceList) {
		this.employeeexperienceList = employeeexperienceList;
	}

	public List<Employeemovement> getEmployeemovementList() {
		return employeemovementList;
	}

	public void setEmployeemovementList(
			List<Employeemovement> employeemovementList) {
		this.employeemovementList = employeemovementList;
	}

	public List<Employeeeducation> getEmployeeeducationList() {
		return employeeeducationList;
	}

	public void setEmployeeeducationList(
			List<Employeeeducation> employeeeducationList) {
		this.employeeeducationList = employeeeducationList;
	}

	public List<Employeedisciplinary> getEmployeedisciplinaryList() {
		return employeedisciplinaryList;
	}

	public void setEmployeedisciplinaryList(
			List<Employeedisciplinary> employeedisciplinaryList) {
		this.employeedisciplinaryList = employeedisciplinaryList;
	}

	public List<Employeemedical> getEmployeemedicalList() {
		return employeemedicalList;
	}

	public void setEmployeemedicalList(List<Employeemedical> employeemedicalList) {
		this.employeemedicalList = employeemedicalList;
	}

	public String getPermanentBarangay() {
		return permanentBarangay;
	}

	public void setPermanentBarangay(String permanentBarangay) {
		String old = this.permanentBarangay;
		this.permanentBarangay = permanentBarangay;
		changeSupport.firePropertyChange("permanentBarangay", old,
				permanentBarangay);
	}

	public String getPresentAddress() {
		return presentAddress;
	}

	public void setPresentAddress(String presentAddress) {
		String old = this.presentAddress;
		this.presentAddress = presentAddress;
		changeSupport.firePropertyChange("presentAddress", old, presentAddress);
	}

	// This uses the same arithmetic as getLengthOfService but truncates to an int: 10000 days
	// gives 10000 / 365.25 ≈ 27.38, so 27. The long division into days comes first, so partial
	// days never count. Returns null when there is no birthDate.
	public Integer computeAge() {
		if (birthDate != null) {
			Double diff = (((new Date().getTime() - birthDate
					.getTime()) / 1000 / 60 / 60 / 24) / 365.25);
			return diff.intValue();
		}
		return null;
	}

	// age is stored, not derived on read. It changes only through setAge, which setBirthDate calls
	// with a non-null date, so it reflects the time of the last birth-date change.
	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		Integer old = this.age;
		this.age = age;
		changeSupport.firePropertyChange("age", old, age);
	}

	@Override
	public Object getPrimarykey() {
		return employeeCode;
	}

	// Checks run in the order ID No, Last Name, First Name, and the first failing message is
	// returned. iDNo rejects both null and empty, while the names reject only null, so an empty
	// last name passes.
	@Override
	public String getSaveError() {
		if (iDNo == null || iDNo.isEmpty())
			return msgValueRequired("ID No");
		if (lastName == null)
			return msgValueRequired("Last Name");
		if (firstName == null)
			return msgValueRequired("First Name");
		return msgNoError();
	}

	public Date getEffectivityDate() {
		return effectivityDate;
	}

	// The stored movementType decides where the date goes. 'S' copies it to dateSeparated, 'N' and
	// 'H' copy it to dateHired (which also fires lengthOfService), and any other type only stores
	// it. Setting the type before the date routes the date by the new type. Setting the date first
	// routes it by the old type, before setMovementType reads effectivityDate again.
	public void setEffectivityDate(Date effectivityDate) {
		Date old = this.effectivityDate;
		this.effectivityDate = effectivityDate;
		changeSupport.firePropertyChange("effectivityDate", old, effectivityDate);

		if (movementType == 'S')
			setDateSeparated(effectivityDate);
		else {
			if (movementType == 'N' || movementType == 'H') {
				setDateHired(effectivityDate);
			}
		}
	}

	public String getMovementRemarks() {
		return movementRemarks;
	}

	public void setMovementRemarks(String movementRemarks) {
		String old = this.movementRemarks;
		this.movementRemarks = movementRemarks;
		changeSupport.firePropertyChange("movementRemarks", old, movementRemarks);
	}

	public char getMovementType() {
		return movementType;
	}

	// 'S' marks the employee inactive through setStatus('I') and stamps dateSeparated with
	// effectivityDate. Any other type reactivates with status 'A' and clears dateSeparated, so
	// getLengthOfService runs to the current time again. 'R' also sets employeeStatus to 'R', and
	// 'N' or 'H' copy effectivityDate into dateHired. Because each step goes through a setter,
	// listeners see status, separated, dateSeparated and then the chained events, in that order.
	public void setMovementType(char movementType) {
		char old = this.movementType;
		this.movementType = movementType;
		changeSupport.firePropertyChange("movementType", old, movementType);

		if (movementType == 'S') {
			setStatus('I');
			setDateSeparated(effectivityDate);
		} else {

			setStatus('A');
			setDateSeparated(null);
			if (movementType == 'R')
				setEmployeeStatus('R');
			else {
				if (movementType == 'N' || movementType == 'H') {
					setDateHired(effectivityDate);
				}

			}
		}

	}

	// Derived from status with no field of its own; setStatus fires its change.
	public String getSeparated() {
		if (status == 'I')
			return "Separated";
		else
			return "";
	}

	public Date getDateSeparated() {
		return dateSeparated;
	}

	public void setDateSeparated(Date dateSeparated) {
		Date old = this.dateSeparated;
		this.dateSeparated = dateSeparated;
		changeSupport.firePropertyChange("dateSeparated", old, dateSeparated);
	}

	// dateSeparated must be set before calling. The pattern matches getDateHiredString.
	public String getDateSeparatedString() {
		return new SimpleDateFormat("MM/dd/yyyy").format(dateSeparated);
	}

	public String getSeparationType() {
		return separationType;
	}

	public void setSeparationType(String separationType) {
		String old = this.separationType;
		this.separationType = separationType;
		changeSupport.firePropertyChange("separationType", old, separationType);
	}

	public Reason getReasonForSeparation() {
		return reasonForSeparation;
	}

	public void setReasonForSeparation(Reason reasonForSeparation) {
		Reason old = this.reasonForSeparation;
		this.reasonForSeparation = reasonForSeparation;
		changeSupport.firePropertyChange("reasonForSeparation", old,
				reasonForSeparation);
	}

	@Override
	public void addUpdateListener() {
		super.addUpdateListener();
	}

	public Branch getCostCenterBranch() {
		return costCenterBranch;
	}

	public void setCostCenterBranch(Branch costCenterBranch) {
		Branch old = this.costCenterBranch;
		this.costCenterBranch = costCenterBranch;
		changeSupport.firePropertyChange("costCenterBranch", old,
				costCenterBranch);
	}

	public Department getCostCenterDepartment() {
		return costCenterDepartment;
	}

	public void setCostCenterDepartment(Department costCenterDepartment) {
		Department old = this.costCenterDepartment;
		this.costCenterDepartment = costCenterDepartment;
		changeSupport.firePropertyChange("costCenterDepartment", old,
				costCenterDepartment);
	}

	public Section getCostCenterSection() {
		return costCenterSection;
	}

	public void setCostCenterSection(Section costCenterSection) {
		Section old = this.costCenterSection;
		this.costCenterSection = costCenterSection;
		changeSupport.firePropertyChange("costCenterSection", old,
				costCenterSection);
	}

	// Unlike the other gated getters, this one returns 0 rather than null, both behind the gate
	// and when no cola is stored, so its result is never null.
	public Double getCola() {
		if (levelCode != null)
			if (LoginInfo.getUser().getConfi() < levelCode.getConfi())
				return 0d;
		if (cola != null)
			return cola;
		else
			return 0d;
	}

	public void setCola(Double cola) {
		Double old = this.cola;

		this.cola = cola;
		changeSupport.firePropertyChange("cola", old, cola);

	}

	public Boolean getCopyAddress() {
		return copyAddress;
	}

	public void setCopyAddress(Boolean copyAddress) {
		Boolean old = this.copyAddress;
		this.copyAddress = copyAddress;
		changeSupport.firePropertyChange("copyAddress", old, copyAddress);
		if (Boolean.TRUE.equals(copyAddress)) {
		}
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		String old = this.height;
		this.height = height;
		changeSupport.firePropertyChange("height", old, height);

	}

	public Double getSalary() {
		if (levelCode != null)
			if (LoginInfo.getUser().getConfi() < levelCode.getConfi())
				return null;
		return salary;
	}

	// A null argument is ignored: the stored salary stays and nothing fires. The prior-tax and
	// allowance setters have the same guard, so none of these fields can be cleared through its
	// setter. A null shown by a gated getter and written back through a binding therefore keeps
	// the real value.
	public void setSalary(Double salary) {
		if (salary == null)
			return;
		Double old = this.salary;
		this.salary = salary;
		changeSupport.firePropertyChange("salary", old, salary);
	}

	public Double getDeclaredSalary() {
		return declaredSalary;
	}

	public void setDeclaredSalary(Double declaredSalary) {
		Double old = this.declaredSalary;
		this.declaredSalary = declaredSalary;
		changeSupport.firePropertyChange("declaredSalary", old, declaredSalary);
	}

	// Returns salary without the confidentiality gate, so it gives the stored value whatever the
	// user's getConfi.
	public Double getSalaryOriginal() {
		return salary;
	}

	public Character getSex() {
		return sex;
	}

	public void setSex(Character sex) {
		Character old = this.sex;
		this.sex = sex;
		changeSupport.firePropertyChange("sex", old, sex);

	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		String old = this.weight;
		this.weight = weight;
		changeSupport.firePropertyChange("weight", old, weight);

	}

	public Double getNontaxPrev13thMonth() {
		if (levelCode != null)
			if (LoginInfo.getUser().getConfi() < levelCode.getConfi())
				return null;
		return nontaxPrev13thMonth;
	}

	public void setNontaxPrev13thMonth(Double nontaxPrev13thMonth) {
		if (nontaxPrev13thMonth == null)
			return;
		Double old = this.nontaxPrev13thMonth;
		this.nontaxPrev13thMonth = nontaxPrev13thMonth;
		changeSupport.firePropertyChange("nontaxPrev13thMonth", old,
				nontaxPrev13thMonth);

	}

	public Double getNontaxPrevDeMinimis() {
		if (levelCode != null)
			if (LoginInfo.getUser().getConfi() < levelCode.getConfi())
				return null;
		return nontaxPrevDeMinimis;
	}

	public void setNontaxPrevDeMinimis(Double nontaxPrevDeMinimis) {
		if (nontaxPrevDeMinimis == null)
			return;
		Double old = this.nontaxPrevDeMinimis;
		this.nontaxPrevDeMinimis = nontaxPrevDeMinimis;
		changeSupport.firePropertyChange("nontaxPrevDeMinimis", old,
				nontaxPrevDeMinimis);

	}

	public Double getNontaxPrevUnion() {
		if (levelCode != null)
			if (LoginInfo.getUser().getConfi() < levelCode.getConfi())
				return null;
		return nontaxPrevUnion;
	}

	public void setNontaxPrevUnion(Double nontaxPrevUnion) {
		if (nontaxPrevUnion == null)
			return;
		Double old = this.nontaxPrevUnion;
		this.nontaxPrevUnion = nontaxPrevUnion;
		changeSupport.firePropertyChange("nontaxPrevUnion", old,
				nontaxPrevUnion);

	}

	public Double getNontaxPrevOther() {
		if (levelCode != null)
			if (LoginInfo.getUser().getConfi() < levelCode.getConfi())
				return null;
		return nontaxPrevOther;
	}

	public void setNontaxPrevOther(Double nontaxPrevOther) {
		if (nontaxPrevOther == null)
			return;
		Double old = this.nontaxPrevOther;
		this.nontaxPrevOther = nontaxPrevOther;
		changeSupport
				.firePropertyChange("nontaxPrevOther", old, nontaxPrevOther);

	}

	public Double getTaxablePrevSalary() {
		if (levelCode != null)
			if (LoginInfo.getUser().getConfi() < levelCode.getConfi())
				return null;
		return taxablePrevSalary;
	}

	public void setTaxablePrevSalary(Double taxablePrevSalary) {
		if (taxablePrevSalary == null)
			return;
		Double old = this.taxablePrevSalary;
		this.taxablePrevSalary = taxablePrevSalary;
		changeSupport.firePropertyChange("taxablePrevSalary", old,
				taxablePrevSalary);

	}

	public Double getTaxablePrev13thMonth() {
		if (levelCode != null)
			if (LoginInfo.getUser().getConfi() < levelCode.getConfi())
				return null;
		return taxablePrev13thMonth;
	}

	public void setTaxablePrev13thMonth(Double taxablePrev13thMonth) {
		if (taxablePrev13thMonth == null)
			return;
		Double old = this.taxablePrev13thMonth;
		this.taxablePrev13thMonth = taxablePrev13thMonth;
		changeSupport.firePropertyChange("taxablePrev13thMonth", old,
				taxablePrev13thMonth);

	}

	public Double getTaxablePrevOther() {
		if (levelCode != null)
			if (LoginInfo.getUser().getConfi() < levelCode.getConfi())
				return null;
		return taxablePrevOther;
	}

	public void setTaxablePrevOther(Double taxablePrevOther) {
		if (taxablePrevOther == null)
			return;
		Double old = this.taxablePrevOther;
		this.taxablePrevOther = taxablePrevOther;
		changeSupport.firePropertyChange("taxablePrevOther", old,
				taxablePrevOther);

	}

	public Double getTaxWithheldPrev() {
		if (levelCode != null)
			if (LoginInfo.getUser().getConfi() < levelCode.getConfi())
				return null;
		return taxWithheldPrev;
	}

	public void setTaxWithheldPrev(Double taxWithheldPrev) {
		if (taxWithheldPrev == null)
			return;
		Double old = this.taxWithheldPrev;
		this.taxWithheldPrev = taxWithheldPrev;
		changeSupport
				.firePropertyChange("taxWithheldPrev", old, taxWithheldPrev);

	}

	// The load and gasoline allowances have no gate, unlike allowance, and their setters accept
	// null.
	public Double getLoadAllowance() {
		return loadAllowance;
	}

	public void setLoadAllowance(Double loadAllowance) {
		Double old = this.loadAllowance;
		this.loadAllowance = loadAllowance;
		changeSupport.firePropertyChange("loadAllowance", old, loadAllowance);

	}

	public Character getLoadStatus() {
		return loadStatus;
	}

	public void setLoadStatus(Character loadStatus) {
		Character old = this.loadStatus;
		this.loadStatus = loadStatus;
		changeSupport.firePropertyChange("loadStatus", old, loadStatus);

	}

	public Double getGasolineAllowance() {
		return gasolineAllowance;
	}

	public void setGasolineAllowance(Double gasolineAllowance) {
		Double old = this.gasolineAllowance;
		this.gasolineAllowance = gasolineAllowance;
		changeSupport
				.firePropertyChange("gasolineAllowance", old, gasolineAllowance);

	}

	public Character getGasolineStatus() {
		return gasolineStatus;
	}

	public void setGasolineStatus(Character gasolineStatus) {
		Character old = this.gasolineStatus;
		this.gasolineStatus = gasolineStatus;
		changeSupport.firePropertyChange("gasolineStatus", old, gasolineStatus);

	}

	public Double getAllowance() {
		if (levelCode != null)
			if (LoginInfo.getUser().getConfi() < levelCode.getConfi())
				return null;
		return allowance;
	}

	public Level getContributionLevel() {
		return contributionLevel;
	}

	// setLevelCode calls this on every level change, so any value set here lasts only until the
	// next level change.
	public void setContributionLevel(Level contributionLevel) {
		Level old = this.contributionLevel;
		this.contributionLevel = contributionLevel;
		changeSupport.firePropertyChange("contributionLevel", old,
				contributionLevel);
	}

	public void setAllowance(Double allowance) {
		if (allowance == null)
			return;
		Double old = this.allowance;
		this.allowance = allowance;
		changeSupport.firePropertyChange("allowance", old, allowance);
	}

	public Double getSssAmount() {
		return sssAmount;
	}

	// The sss, philhealth and pagibig amounts are returned without the gate, and their setters
	// accept null, unlike the prior-tax fields.
	public void setSssAmount(Double sssAmount) {
		Double oldPSssAmount = this.sssAmount;
		this.sssAmount = sssAmount;
		changeSupport.firePropertyChange("sssAmount", oldPSssAmount, sssAmount);
	}

	public Double getPhilhealthAmount() {
		return philhealthAmount;
	}

	public void setPhilhealthAmount(Double philhealthAmount) {
		Double oldPhilhealthAmount = this.philhealthAmount;
		this.philhealthAmount = philhealthAmount;
		changeSupport.firePropertyChange("philhealthAmount", oldPhilhealthAmount, philhealthAmount);
	}

	public Double getPagibigAmount() {
		return pagibigAmount;
	}

	public void setPagibigAmount(Double pagibigAmount) {
		Double oldPagibigAmount = this.pagibigAmount;
		this.pagibigAmount = pagibigAmount;
		changeSupport.firePropertyChange("pagibigAmount", oldPagibigAmount, pagibigAmount);
	}

	// Scans payrollList in order and returns the first payroll whose getPeriodID equals
	// Variables.getCurrentPeriod(). It returns null when none matches or the list is empty.
	// payrollList must be non-null, each getPeriodID must be non-null, and reading the lazy list
	// may load it.
	public Payroll getCurrentPayroll() {
		for (Payroll payroll : payrollList)
			if (payroll.getPeriodID().equals(Variables.getCurrentPeriod()))
				return payroll;
		return null;
	}

	public String getLicenseNo() {
		return licenseNo;
	}

	// The license setters, setType and setHours assign without firing change events, so bound
	// views are not told of these changes.
	public void setLicenseNo(String licenseNo) {
		this.licenseNo = licenseNo;
	}

	public String getLicenseRestriction() {
		return licenseRestriction;
	}

	public void setLicenseRestriction(String licenseRestriction) {
		this.licenseRestriction = licenseRestriction;
	}

	public Date getLicenseExpire() {
		return licenseExpire;
	}

	public void setLicenseExpire(Date licenseExpire) {
		this.licenseExpire = licenseExpire;
	}

	// Calls setInclude(true) when no payroll exists for the current period and setInclude(false)
	// when one does. It then fires currentPayroll with null as the old value and the lookup result
	// as the new one, which runs the payroll scan a second time.
	public void updateStatus() {
		if (getCurrentPayroll() == null)
			setInclude(true);
		else
			setInclude(false);
		changeSupport.firePropertyChange("currentPayroll", null,
				getCurrentPayroll());
	}

	// Orders by branch name, then department name, then toString, stopping at the first level that
	// differs. A level is compared only when this employee has a value there. If the other's value
	// is null, this one sorts first with -1; if the two are equal by equals, the next level is
	// tried. The name level runs only when the keys differ, so two employees with the same code
	// compare as 0. The argument must be an Employee because of the cast.
	@Override
	public int compareTo(Object another) {
		Employee other = ((Employee) another);
		if (branchCode != null)
			if (!branchCode.equals(other.branchCode))
				if (other.branchCode == null)
					return -1;
				else
					return branchCode.getBranchName().compareTo(
							other.branchCode.getBranchName());
		if (departmentCode != null)
			if (!departmentCode.equals(other.departmentCode))
				if (other.departmentCode == null)
					return -1;
				else
					return departmentCode.getDepartmentName().compareTo(
							other.departmentCode.getDepartmentName());
		if (employeeCode != null)
			if (!employeeCode.equals(other.employeeCode)) {
				return toString().compareTo(other.toString());
			}
		return 0;

	}

	public Character getCategory() {
		return category;
	}

	public void setCategory(Character category) {
		Character old = this.category;
		this.category = category;
		changeSupport.firePropertyChange("category", old, category);
	}

	// addCola has neither the gate nor the zero default of getCola, so this getter may return
	// null.
	public Double getAddCola() {
		return addCola;
	}

	public void setAddCola(Double addCola) {
		Double old = this.addCola;
		this.addCola = addCola;
		changeSupport.firePropertyChange("addCola", old, addCola);

	}

	// Subtracts calendar years only, ignoring month and day: a date in December of last year gives
	// 1 against any day of this year. first must be non-null, since getCalendar passes it to
	// Calendar.setTime.
	public static int getDiffYears(Date first) {
		Calendar firstCalendar = getCalendar(first);
		Calendar today = getCalendar(new Date());
		return today.get(Calendar.YEAR) - firstCalendar.get(Calendar.YEAR);
	}

	// Uses the default time zone and locale of Calendar.getInstance, so year boundaries follow the
	// machine's settings.
	public static Calendar getCalendar(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal;
	}

	public Character getType() {
		return type;
	}

	public void setType(Character type) {
		this.type = type;
	}

	public List<Employeefingerprint> getEmployeefingerprintList() {
		return employeefingerprintList;
	}

	public void setEmployeefingerprintList(
			List<Employeefingerprint> employeefingerprintList) {
		this.employeefingerprintList = employeefingerprintList;
	}

	public List<Employeeimage> getEmployeeImageList() {
		return employeeImageList;
	}

	public void setEmployeeImageList(List<Employeeimage> employeeImageList) {
		this.employeeImageList = employeeImageList;
	}

	// Returns the icon of the first image in list order, or null for an empty list.
	// employeeImageList must be non-null, and reading it may load the lazy association.
	public ImageIcon getEmployeeImage() {
		if (employeeImageList.isEmpty())
			return null;
		else
			return employeeImageList.get(0).getImageIcon();
	}

	public Double getHours() {
		return hours;
	}

	public void setHours(Double hours) {
		this.hours = hours;
	}

}
