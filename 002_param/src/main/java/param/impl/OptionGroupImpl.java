/*
 * Implements an EMF model object that groups options for a mechanic design. It holds a name with a
 * default, a contained list of options, a selected option, an id, an article instance reference,
 * and primary and secondary flags. Each setter stores into a field and, when listeners are
 * attached, sends a notification tagged with a feature number from 1 to 9; the reflective eGet,
 * eSet, eUnset and eIsSet switches use the same numbers. Containment stays consistent on both
 * sides through eInverseAdd, eInverseRemove and eBasicRemoveFromContainerFeature, which link this
 * group into a MechanicDesign under container feature 3 or 6.
 */
package param.impl;

import java.util.Collection;
import java.util.UUID;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

import param.ArticleInstance;
import param.MechanicDesign;
import param.Option;
import param.OptionGroup;
import param.ParamPackage;

/**
 * An implementation of the model object '<em><b>Option Group</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link param.impl.OptionGroupImpl#getName <em>Name</em>}</li>
 *   <li>{@link param.impl.OptionGroupImpl#getOptions <em>Options</em>}</li>
 *   <li>{@link param.impl.OptionGroupImpl#getDesign <em>Design</em>}</li>
 *   <li>{@link param.impl.OptionGroupImpl#getSelectedOption <em>Selected Option</em>}</li>
 *   <li>{@link param.impl.OptionGroupImpl#getId <em>Id</em>}</li>
 *   <li>{@link param.impl.OptionGroupImpl#getParentDesign <em>Parent Design</em>}</li>
 *   <li>{@link param.impl.OptionGroupImpl#getArticleInstance <em>Article Instance</em>}</li>
 *   <li>{@link param.impl.OptionGroupImpl#isPrimaryOption <em>Primary Option</em>}</li>
 *   <li>{@link param.impl.OptionGroupImpl#isSecondaryOption <em>Secondary Option</em>}</li>
 * </ul>
 * </p>
 */
public class OptionGroupImpl extends BaseObjectImpl implements OptionGroup {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = "Options";

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * This is true if the Name attribute has been set.
	 */
	protected boolean nameESet;

	/**
	 * The cached value of the '{@link #getOptions() <em>Options</em>}' containment reference list.
	 * @see #getOptions()
	 */
	protected EList<Option> options;

	/**
	 * The cached value of the '{@link #getSelectedOption() <em>Selected Option</em>}' reference.
	 * @see #getSelectedOption()
	 */
	protected Option selectedOption;

	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute.
	 * @see #getId()
	 */
	protected static final UUID ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
	 * @see #getId()
	 */
	protected UUID id = ID_EDEFAULT;

	/**
	 * The cached value of the '{@link #getArticleInstance() <em>Article Instance</em>}' reference.
	 * @see #getArticleInstance()
	 */
	protected ArticleInstance articleInstance;

	/**
	 * The default value of the '{@link #isPrimaryOption() <em>Primary Option</em>}' attribute.
	 * @see #isPrimaryOption()
	 */
	protected static final boolean PRIMARY_OPTION_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isPrimaryOption() <em>Primary Option</em>}' attribute.
	 * @see #isPrimaryOption()
	 */
	protected boolean primaryOption = PRIMARY_OPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #isSecondaryOption() <em>Secondary Option</em>}' attribute.
	 * @see #isSecondaryOption()
	 */
	protected static final boolean SECONDARY_OPTION_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isSecondaryOption() <em>Secondary Option</em>}' attribute.
	 * @see #isSecondaryOption()
	 */
	protected boolean secondaryOption = SECONDARY_OPTION_EDEFAULT;

	@Override
	protected EClass eStaticClass() {
		return ParamPackage.Literals.OPTION_GROUP;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		boolean oldNameESet = nameESet;
		// The name counts as explicitly set even when newName equals the default, so isSetName and
		// toString report it. The last notification argument is true only on the first change from
		// unset to set.
		nameESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldName, name, !oldNameESet));
	}

	public void unsetName() {
		String oldName = name;
		boolean oldNameESet = nameESet;
		// Restores the default "Options" and clears the flag; the notification's last argument
		// records whether the name had been set before.
		name = NAME_EDEFAULT;
		nameESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 1, oldName, NAME_EDEFAULT, oldNameESet));
	}

	public boolean isSetName() {
		return nameESet;
	}

	public EList<Option> getOptions() {
		if (options == null) {
			// The list is created lazily and makes this group the container of each added option,
			// keeping the option's opposite feature 6 pointing back here. Adding an option held
			// elsewhere therefore moves it into this group.
			options = new EObjectContainmentWithInverseEList<Option>(Option.class, this, 2, 6);
		}
		return options;
	}

	public MechanicDesign getDesign() {
		// Returns the container only when this group is held under container feature 3; under
		// feature 6 this returns null and getParentDesign returns the container instead.
		if (eContainerFeatureID() != 3) return null;
		return (MechanicDesign)eInternalContainer();
	}

	public Option getSelectedOption() {
		// A proxy is replaced in the field by the resolved object, and a RESOLVE notification goes
		// out only if resolution produced a different object.
		if (selectedOption != null && selectedOption.eIsProxy()) {
			InternalEObject oldSelectedOption = (InternalEObject)selectedOption;
			selectedOption = (Option)eResolveProxy(oldSelectedOption);
			if (selectedOption != oldSelectedOption) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 4, oldSelectedOption, selectedOption));
			}
		} else if(selectedOption == null && options != null && options.size() > 0) {
			// nothing selected yet: fall back to the first option
			selectedOption = options.get(0);
		}
		// The fallback writes the first option into the field without any notification, so
		// basicGetSelectedOption and eIsSet(4) report it afterwards. For example, with options [a,
		// b] and no selection, the first call returns a and caches it.
		return selectedOption;
	}

	public Option basicGetSelectedOption() {
		// Returns the raw field with no proxy resolution and no first-option fallback, so it can
		// be null while getSelectedOption is not.
		return selectedOption;
	}

	public void setSelectedOption(Option newSelectedOption) {
		Option oldSelectedOption = selectedOption;
		// Any option or null is accepted. After null, getSelectedOption falls back again to the
		// first option if the list is non-empty.
		selectedOption = newSelectedOption;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldSelectedOption, selectedOption));
	}

	public UUID getId() {
		return id;
	}

	public void setId(UUID newId) {
		UUID oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldId, id));
	}

	public MechanicDesign getParentDesign() {
		if (eContainerFeatureID() != 6) return null;
		return (MechanicDesign)eInternalContainer();
	}

	public NotificationChain basicSetParentDesign(MechanicDesign newParentDesign, NotificationChain msgs) {
		// Only updates the container pointer and feature number 6, adding to msgs; the caller
		// updates the opposite side and dispatches the chain.
		msgs = eBasicSetContainer((InternalEObject)newParentDesign, 6, msgs);
		return msgs;
	}

	public void setParentDesign(MechanicDesign newParentDesign) {
		// Re-parenting runs when the target differs from the current container, or when it is the
		// same design but this group currently sits under feature 3. For example, a group held by
		// design d under Design, given setParentDesign(d), leaves d's feature 13 and joins d's
		// feature 36. Otherwise only a SET notification with equal old and new values is sent.
		if (newParentDesign != eInternalContainer() || (eContainerFeatureID() != 6 && newParentDesign != null)) {
			// Throws if newParentDesign is this group or lies inside it, since that would form a
			// containment cycle.
			if (EcoreUtil.isAncestor(this, newParentDesign))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			NotificationChain msgs = null;
			// Detaching from the old container first keeps exactly one container. The removal, the
			// add on the new design's feature 36 and the container update collect into one chain
			// that is dispatched at the end.
			if (eInternalContainer() != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newParentDesign != null)
				msgs = ((InternalEObject)newParentDesign).eInverseAdd(this, 36, MechanicDesign.class, msgs);
			msgs = basicSetParentDesign(newParentDesign, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, newParentDesign, newParentDesign));
	}

	public ArticleInstance getArticleInstance() {
		if (articleInstance != null && articleInstance.eIsProxy()) {
			InternalEObject oldArticleInstance = (InternalEObject)articleInstance;
			// Resolved the same way as the selected option, but there is no fallback when the
			// field is null.
			articleInstance = (ArticleInstance)eResolveProxy(oldArticleInstance);
			if (articleInstance != oldArticleInstance) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 7, oldArticleInstance, articleInstance));
			}
		}
		return articleInstance;
	}

	public ArticleInstance basicGetArticleInstance() {
		return articleInstance;
	}

	public void setArticleInstance(ArticleInstance newArticleInstance) {
		ArticleInstance oldArticleInstance = articleInstance;
		articleInstance = newArticleInstance;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldArticleInstance, articleInstance));
	}

	public boolean isPrimaryOption() {
		return primaryOption;
	}

	public void setPrimaryOption(boolean newPrimaryOption) {
		boolean oldPrimaryOption = primaryOption;
		primaryOption = newPrimaryOption;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldPrimaryOption, primaryOption));
	}

	public boolean isSecondaryOption() {
		return secondaryOption;
	}

	public void setSecondaryOption(boolean newSecondaryOption) {
		boolean oldSecondaryOption = secondaryOption;
		secondaryOption = newSecondaryOption;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldSecondaryOption, secondaryOption));
	}

	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 2:
				// Reached from the option's side when it is attached; basicAdd inserts without
				// calling back into the option, which avoids an endless inverse loop.
				return ((InternalEList<InternalEObject>)(InternalEList<?>)getOptions()).basicAdd(otherEnd, msgs);
			case 3:
				// A group has a single container, so any current one is left before this group is
				// linked under feature 3.
				if (eInternalContainer() != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd, 3, msgs);
			case 6:
				if (eInternalContainer() != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return basicSetParentDesign((MechanicDesign)otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 2:
				// basicRemove drops the option without starting another inverse update, because
				// the caller already handles that side.
				return ((InternalEList<?>)getOptions()).basicRemove(otherEnd, msgs);
			case 3:
				return eBasicSetContainer(null, 3, msgs);
			case 6:
				return basicSetParentDesign(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eBasicRemoveFromContainerFeature(NotificationChain msgs) {
		// Maps this group's container feature to the opposite feature on MechanicDesign: 3 maps to
		// 13 and 6 maps to 36.
		switch (eContainerFeatureID()) {
			case 3:
				return eInternalContainer().eInverseRemove(this, 13, MechanicDesign.class, msgs);
			case 6:
				return eInternalContainer().eInverseRemove(this, 36, MechanicDesign.class, msgs);
		}
		return super.eBasicRemoveFromContainerFeature(msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getName();
			case 2:
				return getOptions();
			case 3:
				return getDesign();
			case 4:
				// With resolve false, both proxy resolution and the first-option fallback are
				// skipped.
				if (resolve) return getSelectedOption();
				return basicGetSelectedOption();
			case 5:
				return getId();
			case 6:
				return getParentDesign();
			case 7:
				if (resolve) return getArticleInstance();
				return basicGetArticleInstance();
			case 8:
				return isPrimaryOption();
			case 9:
				return isSecondaryOption();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setName((String)newValue);
				return;
			case 2:
				getOptions().clear();
				// Replaces the whole list: clear detaches the current options, then each given
				// option is contained here; the value must be a collection of Option.
				getOptions().addAll((Collection<? extends Option>)newValue);
				return;
			case 4:
				setSelectedOption((Option)newValue);
				return;
			case 5:
				setId((UUID)newValue);
				return;
			case 6:
				setParentDesign((MechanicDesign)newValue);
				return;
			case 7:
				setArticleInstance((ArticleInstance)newValue);
				return;
			case 8:
				// Unboxing means a null value throws NullPointerException here and in case 9.
				setPrimaryOption((Boolean)newValue);
				return;
			case 9:
				setSecondaryOption((Boolean)newValue);
				return;
		}
		// Feature 3 has no case in this switch, so a reflective set of Design falls through to the
		// superclass.
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				// Unsetting restores the default and clears the flag, unlike
				// setName(NAME_EDEFAULT), which leaves the name marked as set.
				unsetName();
				return;
			case 2:
				getOptions().clear();
				return;
			case 4:
				setSelectedOption((Option)null);
				return;
			case 5:
				setId(ID_EDEFAULT);
				return;
			case 6:
				setParentDesign((MechanicDesign)null);
				return;
			case 7:
				setArticleInstance((ArticleInstance)null);
				return;
			case 8:
				setPrimaryOption(PRIMARY_OPTION_EDEFAULT);
				return;
			case 9:
				setSecondaryOption(SECONDARY_OPTION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				return isSetName();
			case 2:
				// A list that exists but is empty counts as not set.
				return options != null && !options.isEmpty();
			case 3:
				return getDesign() != null;
			case 4:
				// Reads the field directly, so this is false until getSelectedOption has applied
				// its fallback or a selection was set.
				return selectedOption != null;
			case 5:
				// With a null default this reduces to id != null.
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case 6:
				return getParentDesign() != null;
			case 7:
				return articleInstance != null;
			case 8:
				return primaryOption != PRIMARY_OPTION_EDEFAULT;
			case 9:
				return secondaryOption != SECONDARY_OPTION_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (name: ");
		// An unset name prints as <unset> even though the field holds "Options".
		if (nameESet) result.append(name); else result.append("<unset>");
		result.append(", id: ");
		result.append(id);
		result.append(", primaryOption: ");
		result.append(primaryOption);
		result.append(", secondaryOption: ");
		result.append(secondaryOption);
		result.append(')');
		return result.toString();
	}

	@Override
	public void dispose() {
		// Each option is disposed before the list is cleared.
		for (Option op : getOptions()) {
			op.dispose();
		}
		getOptions().clear();
		// Nulling the field means a later getOptions builds a new empty list.
		options = null;
		// Also drops the inherited property change support as part of teardown.
		propertyChangeSupport = null;
	}

} //OptionGroupImpl
