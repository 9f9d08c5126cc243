/*
 * Holds an accessoire's model state as an EMF object: a contained quincaillerie group, a link to
 * its parent family, a two-way parent/sub accessoire tree, a profile flag, and depth and hight
 * values. Each setter stores its value and, when listeners are attached, emits a SET notification.
 * Reference setters first detach this object from the old target's opposite end and attach it to
 * the new one, then dispatch all notifications together. eInverseAdd and eInverseRemove are what
 * the other end calls back into, so each side is updated once without looping. The reflective
 * eGet, eSet, eUnset and eIsSet route feature ids 14 to 20 to these accessors and pass every other
 * id to ArticleImpl.
 */
package param.impl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectWithInverseResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;

import param.Accessoire;
import param.ArticleFamily;
import param.ParamPackage;
import param.QuincaillerieInstanceGroup;

/*
 * Feature ids: 14 quincailleries, 15 parentFamily, 16 subAccessoires, 17 profile,
 * 18 parentAccessoire, 19 depth, 20 hight. Feature 7 of ArticleFamily is the
 * opposite end of parentFamily.
 */
public class AccessoireImpl extends ArticleImpl implements Accessoire {
	/**
	 * The cached value of the '{@link #getQuincailleries() <em>Quincailleries</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getQuincailleries()
	 * @ordered
	 */
	protected QuincaillerieInstanceGroup quincailleries;

	/**
	 * The cached value of the '{@link #getParentFamily() <em>Parent Family</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParentFamily()
	 * @ordered
	 */
	protected ArticleFamily parentFamily;

	/**
	 * The cached value of the '{@link #getSubAccessoires() <em>Sub Accessoires</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSubAccessoires()
	 * @ordered
	 */
	protected EList<Accessoire> subAccessoires;

	/**
	 * The default value of the '{@link #isProfile() <em>Profile</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isProfile()
	 * @ordered
	 */
	protected static final boolean PROFILE_EDEFAULT = false;
	/**
	 * The cached value of the '{@link #isProfile() <em>Profile</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isProfile()
	 * @ordered
	 */
	protected boolean profile = PROFILE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getParentAccessoire() <em>Parent Accessoire</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParentAccessoire()
	 * @ordered
	 */
	protected Accessoire parentAccessoire;

	/**
	 * The default value of the '{@link #getDepth() <em>Depth</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDepth()
	 * @ordered
	 */
	protected static final double DEPTH_EDEFAULT = -1.0;

	/**
	 * The cached value of the '{@link #getDepth() <em>Depth</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDepth()
	 * @ordered
	 */
	protected double depth = DEPTH_EDEFAULT;

	/**
	 * The default value of the '{@link #getHight() <em>Hight</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHight()
	 * @ordered
	 */
	protected static final double HIGHT_EDEFAULT = -1.0;

	/**
	 * The cached value of the '{@link #getHight() <em>Hight</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHight()
	 * @ordered
	 */
	protected double hight = HIGHT_EDEFAULT;

	/**
	 * Tells the EMF runtime which metaclass describes this object, so reflective feature lookups
	 * use the ACCESSOIRE literal.
	 */
	protected EClass eStaticClass() {
		return ParamPackage.Literals.ACCESSOIRE;
	}

	public QuincaillerieInstanceGroup getQuincailleries() {
		return quincailleries;
	}

	/**
	 * Stores the group without touching its container. If anyone listens, it appends a SET
	 * notification to msgs, or starts the chain when msgs is null. The caller must dispatch the
	 * returned chain.
	 */
	public NotificationChain basicSetQuincailleries(QuincaillerieInstanceGroup newQuincailleries, NotificationChain msgs) {
		QuincaillerieInstanceGroup oldQuincailleries = quincailleries;
		quincailleries = newQuincailleries;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 14, oldQuincailleries, newQuincailleries);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setQuincailleries(QuincaillerieInstanceGroup newQuincailleries) {
		// Identity, not equals, decides whether anything changed. A same-value call still fires a
		// SET with equal old and new values, so listeners see the touch.
		if (newQuincailleries != quincailleries) {
			NotificationChain msgs = null;
			// An id offset below EOPPOSITE_FEATURE_BASE marks a containment with no opposite
			// feature. The old group's container is cleared before the new group's container
			// becomes this object.
			if (quincailleries != null)
				msgs = ((InternalEObject)quincailleries).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 14, null, msgs);
			if (newQuincailleries != null)
				msgs = ((InternalEObject)newQuincailleries).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 14, null, msgs);
			// The field changes last, so its notification joins the chain after the container
			// notifications, and dispatch sends them all at once.
			msgs = basicSetQuincailleries(newQuincailleries, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, newQuincailleries, newQuincailleries));
	}

	/**
	 * On first access, a proxy is replaced by the loaded family and the resolved object is written
	 * back into the field, with the swap reported as RESOLVE. If resolution yields the same proxy,
	 * no notification is sent.
	 */
	public ArticleFamily getParentFamily() {
		if (parentFamily != null && parentFamily.eIsProxy()) {
			InternalEObject oldParentFamily = (InternalEObject)parentFamily;
			parentFamily = (ArticleFamily)eResolveProxy(oldParentFamily);
			if (parentFamily != oldParentFamily) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 15, oldParentFamily, parentFamily));
			}
		}
		return parentFamily;
	}

	/**
	 * Returns the field as stored, proxy or not; eGet uses this when resolve is false.
	 */
	public ArticleFamily basicGetParentFamily() {
		return parentFamily;
	}

	public NotificationChain basicSetParentFamily(ArticleFamily newParentFamily, NotificationChain msgs) {
		ArticleFamily oldParentFamily = parentFamily;
		parentFamily = newParentFamily;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 15, oldParentFamily, newParentFamily);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Keeps both ends in step: the old family drops this accessoire and the new family adds it.
	 * Both calls append to the same chain before the field itself changes.
	 */
	public void setParentFamily(ArticleFamily newParentFamily) {
		if (newParentFamily != parentFamily) {
			NotificationChain msgs = null;
			if (parentFamily != null)
				msgs = ((InternalEObject)parentFamily).eInverseRemove(this, 7, ArticleFamily.class, msgs);
			if (newParentFamily != null)
				msgs = ((InternalEObject)newParentFamily).eInverseAdd(this, 7, ArticleFamily.class, msgs);
			msgs = basicSetParentFamily(newParentFamily, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, newParentFamily, newParentFamily));
	}

	/**
	 * The list is created on first call. It resolves proxies and maintains the inverse, so adding
	 * X here sets X's parentAccessoire to this object, and removing X clears it.
	 */
	public EList<Accessoire> getSubAccessoires() {
		if (subAccessoires == null) {
			subAccessoires = new EObjectWithInverseResolvingEList<Accessoire>(Accessoire.class, this, 16, 18);
		}
		return subAccessoires;
	}

	public boolean isProfile() {
		return profile;
	}

	/**
	 * There is no equality check. Every call stores the value and, with listeners attached, sends
	 * SET with the old and new values, which are equal on a repeated call.
	 */
	public void setProfile(boolean newProfile) {
		boolean oldProfile = profile;
		profile = newProfile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldProfile, profile));
	}

	/**
	 * Uses the same lazy proxy resolution as getParentFamily, reported under feature 18.
	 */
	public Accessoire getParentAccessoire() {
		if (parentAccessoire != null && parentAccessoire.eIsProxy()) {
			InternalEObject oldParentAccessoire = (InternalEObject)parentAccessoire;
			parentAccessoire = (Accessoire)eResolveProxy(oldParentAccessoire);
			if (parentAccessoire != oldParentAccessoire) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 18, oldParentAccessoire, parentAccessoire));
			}
		}
		return parentAccessoire;
	}

	public Accessoire basicGetParentAccessoire() {
		return parentAccessoire;
	}

	public NotificationChain basicSetParentAccessoire(Accessoire newParentAccessoire, NotificationChain msgs) {
		Accessoire oldParentAccessoire = parentAccessoire;
		parentAccessoire = newParentAccessoire;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 18, oldParentAccessoire, newParentAccessoire);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Moves this accessoire between parents by removing it from the old parent's subAccessoires
	 * and adding it to the new one's. After setParentAccessoire(p), p.getSubAccessoires() contains
	 * this object.
	 */
	public void setParentAccessoire(Accessoire newParentAccessoire) {
		if (newParentAccessoire != parentAccessoire) {
			NotificationChain msgs = null;
			if (parentAccessoire != null)
				msgs = ((InternalEObject)parentAccessoire).eInverseRemove(this, 16, Accessoire.class, msgs);
			if (newParentAccessoire != null)
				msgs = ((InternalEObject)newParentAccessoire).eInverseAdd(this, 16, Accessoire.class, msgs);
			msgs = basicSetParentAccessoire(newParentAccessoire, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, newParentAccessoire, newParentAccessoire));
	}

	public double getDepth() {
		return depth;
	}

	/**
	 * Any double is accepted; storing -1.0 makes eIsSet report depth as unset again.
	 */
	public void setDepth(double newDepth) {
		double oldDepth = depth;
		depth = newDepth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldDepth, depth));
	}

	public double getHight() {
		return hight;
	}

	/**
	 * Works like setDepth: -1.0 counts as unset.
	 */
	public void setHight(double newHight) {
		double oldHight = hight;
		hight = newHight;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 20, oldHight, hight));
	}

	/**
	 * Called by the opposite end once it has linked this object, so only this side is updated
	 * here. For 15 and 18, the previous target is detached first; otherwise the old family or
	 * parent would still list this accessoire.
	 */
	@SuppressWarnings("unchecked")
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 15:
				if (parentFamily != null)
					msgs = ((InternalEObject)parentFamily).eInverseRemove(this, 7, ArticleFamily.class, msgs);
				return basicSetParentFamily((ArticleFamily)otherEnd, msgs);
			case 16:
				// basicAdd skips the inverse update because the calling sub accessoire has already
				// set its own parent. A plain add would call back and loop.
				return ((InternalEList<InternalEObject>)(InternalEList<?>)getSubAccessoires()).basicAdd(otherEnd, msgs);
			case 18:
				if (parentAccessoire != null)
					msgs = ((InternalEObject)parentAccessoire).eInverseRemove(this, 16, Accessoire.class, msgs);
				return basicSetParentAccessoire((Accessoire)otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	/**
	 * Called when the other end drops this object. Fields are cleared through the basic setters,
	 * so no call goes back to that end.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 14:
				return basicSetQuincailleries(null, msgs);
			case 15:
				return basicSetParentFamily(null, msgs);
			case 16:
				return ((InternalEList<?>)getSubAccessoires()).basicRemove(otherEnd, msgs);
			case 18:
				return basicSetParentAccessoire(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * With resolve false, raw references come back, possibly as unresolved proxies. Boolean and
	 * double values come back boxed.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 14:
				return getQuincailleries();
			case 15:
				if (resolve) return getParentFamily();
				return basicGetParentFamily();
			case 16:
				return getSubAccessoires();
			case 17:
				return isProfile();
			case 18:
				if (resolve) return getParentAccessoire();
				return basicGetParentAccessoire();
			case 19:
				return getDepth();
			case 20:
				return getHight();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 14:
				setQuincailleries((QuincaillerieInstanceGroup)newValue);
				return;
			case 15:
				setParentFamily((ArticleFamily)newValue);
				return;
			case 16:
				// Replaces the whole list. clear detaches every current sub accessoire, nulling
				// their parentAccessoire, before addAll attaches each new one.
				getSubAccessoires().clear();
				getSubAccessoires().addAll((Collection<? extends Accessoire>)newValue);
				return;
			case 17:
				setProfile((Boolean)newValue);
				return;
			case 18:
				setParentAccessoire((Accessoire)newValue);
				return;
			case 19:
				setDepth((Double)newValue);
				return;
			case 20:
				setHight((Double)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Restores the defaults (null references, an empty sub list, false, and -1.0 for depth and
	 * hight), each through the normal setter so inverses and notifications run.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
			case 14:
				setQuincailleries((QuincaillerieInstanceGroup)null);
				return;
			case 15:
				setParentFamily((ArticleFamily)null);
				return;
			case 16:
				getSubAccessoires().clear();
				return;
			case 17:
				setProfile(PROFILE_EDEFAULT);
				return;
			case 18:
				setParentAccessoire((Accessoire)null);
				return;
			case 19:
				setDepth(DEPTH_EDEFAULT);
				return;
			case 20:
				setHight(HIGHT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A feature counts as set only when it differs from its default. For example, a depth of 0.0
	 * is set while -1.0 is not. A sub list that was never created or is empty counts as unset.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 14:
				return quincailleries != null;
			case 15:
				return parentFamily != null;
			case 16:
				return subAccessoires != null && !subAccessoires.isEmpty();
			case 17:
				return profile != PROFILE_EDEFAULT;
			case 18:
				return parentAccessoire != null;
			case 19:
				return depth != DEPTH_EDEFAULT;
			case 20:
				return hight != HIGHT_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy prints only its base form. Otherwise the attributes are appended, so a fresh object
	 * ends with " (profile: false, depth: -1.0, hight: -1.0)".
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (profile: ");
		result.append(profile);
		result.append(", depth: ");
		result.append(depth);
		result.append(", hight: ");
		result.append(hight);
		result.append(')');
		return result.toString();
	}

}
