/*
 * Holds the state shared by StateDrawable instances: the child drawables, each child's state set,
 * tint and filter settings, and cached size, padding and opacity results guarded by their Checked
 * flags. Copying from a source state defers each child that has a ConstantState into
 * mDrawableStates and shares any child without one. getDrawable or inflateDelayedDrawables later
 * builds the deferred children on demand. addDrawable appends a child and clears the cached
 * results, findStateIndex returns the first child whose state set matches, and getColor reads the
 * color map.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.util.StateSet;

import collection.Markers;
import collection.SparseIntMap;
import collection.StateCache;
import search.BinarySearch;

public final class StateListState extends Drawable.ConstantState {
    public boolean mMutated;
    public boolean mVariablePadding;
    public boolean mDither;
    public int mEnterFadeDuration;
    public int mExitFadeDuration;
    /**
     * The StateDrawable set as callback on every child this state adds or inflates.
     */
    public final StateDrawable mOwner;
    public Resources mSourceRes;
    /**
     * Screen density in dpi, falling back to 160 when neither the resources nor the source supply
     * one.
     */
    public int mDensity;
    public int mChangingConfigurations;
    public int mChildrenChangingConfigurations;
    public boolean mCheckedConstantState;
    public boolean mCanConstantState;
    public int mLayoutDirection;
    public boolean mAutoMirrored;
    public ColorFilter mSourceColorFilter;
    public boolean mHasColorFilter;
    public ColorStateList mTintList;
    public PorterDuff.Mode mTintMode;
    public boolean mHasTintList;
    public boolean mHasTintMode;
    /**
     * The cached padding and sizes below are valid only while mPaddingChecked or
     * mConstantSizeChecked is true.
     */
    public Rect mConstantPadding;
    public boolean mPaddingChecked;
    public int mConstantWidth;
    public int mConstantHeight;
    public int mConstantMinimumWidth;
    public int mConstantMinimumHeight;
    public boolean mConstantSizeChecked;
    public int mOpacity;
    public boolean mOpacityChecked;
    public boolean mStatefulChecked;
    /**
     * Child slots. Only indexes below mNumChildren are in use, and a slot stays null while its
     * child is still pending in mDrawableStates.
     */
    public Drawable[] mDrawables;
    public int mNumChildren;
    /**
     * Pending children keyed by slot index; set to null once none remain.
     */
    public SparseArray<Drawable.ConstantState> mDrawableStates;
    /**
     * State set for each child slot, tested in slot order by findStateIndex.
     */
    public int[][] mDynamicStateSet;
    public StateCache mStateCache;
    /**
     * Sorted int keys mapped to color values, read by getColor.
     */
    public SparseIntMap mColorMap;

    /**
     * Builds a fresh state when sourceState is null, otherwise a copy of it; res, when given, wins
     * over the source for both resources and density.
     */
    public StateListState(
            final StateListState sourceState,
            final StateDrawable owner,
            final Resources res) {
        this.mMutated = false;
        this.mVariablePadding = false;
        this.mDither = true;
        this.mEnterFadeDuration = 0;
        this.mExitFadeDuration = 0;
        this.mOwner = owner;
        if (res != null) {
            this.mSourceRes = res;
        } else if (sourceState != null) {
            this.mSourceRes = sourceState.mSourceRes;
        } else {
            this.mSourceRes = null;
        }
        int densityDpi;
        if (sourceState != null) {
            densityDpi = sourceState.mDensity;
        } else {
            densityDpi = 0;
        }
        final int tag = StateDrawable.tag;
        if (res != null) {
            densityDpi = res.getDisplayMetrics().densityDpi;
        }
        // A density of 0 means unknown, so a new state built without resources ends up at 160.
        if (densityDpi == 0) {
            densityDpi = 160;
        }
        this.mDensity = densityDpi;
        if (sourceState != null) {
            this.mChangingConfigurations = sourceState.mChangingConfigurations;
            this.mChildrenChangingConfigurations = sourceState.mChildrenChangingConfigurations;
            // A copied state marks itself as already checked and able to give a ConstantState.
            this.mCheckedConstantState = true;
            this.mCanConstantState = true;
            this.mMutated = sourceState.mMutated;
            this.mVariablePadding = sourceState.mVariablePadding;
            this.mDither = sourceState.mDither;
            this.mLayoutDirection = sourceState.mLayoutDirection;
            this.mEnterFadeDuration = sourceState.mEnterFadeDuration;
            this.mExitFadeDuration = sourceState.mExitFadeDuration;
            this.mAutoMirrored = sourceState.mAutoMirrored;
            this.mSourceColorFilter = sourceState.mSourceColorFilter;
            this.mHasColorFilter = sourceState.mHasColorFilter;
            this.mTintList = sourceState.mTintList;
            this.mTintMode = sourceState.mTintMode;
            this.mHasTintList = sourceState.mHasTintList;
            this.mHasTintMode = sourceState.mHasTintMode;
            // Padding and sizes can only be reused at the same density.
            if (sourceState.mDensity == densityDpi) {
                if (sourceState.mPaddingChecked) {
                    Rect padding = null;
                    if (sourceState.mConstantPadding != null) {
                        // The padding Rect is copied so changing it here does not change the
                        // source's.
                        padding = new Rect(sourceState.mConstantPadding);
                    }
                    this.mConstantPadding = padding;
                    this.mPaddingChecked = true;
                }
                if (sourceState.mConstantSizeChecked) {
                    this.mConstantWidth = sourceState.mConstantWidth;
                    this.mConstantHeight = sourceState.mConstantHeight;
                    this.mConstantMinimumWidth = sourceState.mConstantMinimumWidth;
                    this.mConstantMinimumHeight = sourceState.mConstantMinimumHeight;
                    this.mConstantSizeChecked = true;
                }
            }
            if (sourceState.mOpacityChecked) {
                this.mOpacity = sourceState.mOpacity;
                this.mOpacityChecked = true;
            }
            if (sourceState.mStatefulChecked) {
                this.mStatefulChecked = true;
            }
            final Drawable[] mDrawables = sourceState.mDrawables;
            // The new array has the source's capacity, but its slots start null and are filled
            // below.
            this.mDrawables = new Drawable[mDrawables.length];
            this.mNumChildren = sourceState.mNumChildren;
            final SparseArray<Drawable.ConstantState> mDrawableStates = sourceState.mDrawableStates;
            if (mDrawableStates != null) {
                // Children the source still had pending stay pending here.
                this.mDrawableStates = mDrawableStates.clone();
            } else {
                this.mDrawableStates = new SparseArray<>(this.mNumChildren);
            }
            final int count = this.mNumChildren;
            for (int i = 0; i < count; ++i) {
                final Drawable drawable = mDrawables[i];
                if (drawable != null) {
                    final Drawable.ConstantState constantState = drawable.getConstantState();
                    // A child with a ConstantState is deferred, and its slot stays null until
                    // getDrawable builds a new instance. A child without one is shared with the
                    // source as the same object.
                    if (constantState != null) {
                        this.mDrawableStates.put(i, constantState);
                    } else {
                        this.mDrawables[i] = mDrawables[i];
                    }
                }
            }
        } else {
            // Initial capacity of 10 children; addDrawable grows it in steps of 10.
            this.mDrawables = new Drawable[10];
            this.mNumChildren = 0;
        }
        if (sourceState != null) {
            // The state-set array is shared with the source, not copied. Its entries stay common
            // to both until addDrawable on either one replaces the array when growing.
            this.mDynamicStateSet = sourceState.mDynamicStateSet;
        } else {
            this.mDynamicStateSet = new int[this.mDrawables.length][];
        }
        if (sourceState != null) {
            // The state cache and color map are shared by reference with the source.
            this.mStateCache = sourceState.mStateCache;
            this.mColorMap = sourceState.mColorMap;
        } else {
            this.mStateCache = new StateCache();
            this.mColorMap = new SparseIntMap();
        }
    }

    /**
     * Appends a child at the next free index and returns that index. When full, both the child
     * array and the state-set array grow by 10, so adding an 11th child to 10 slots gives arrays
     * of 20.
     */
    public final int addDrawable(final Drawable drawable) {
        final int j = this.mNumChildren;
        if (j >= this.mDrawables.length) {
            final int n = j + 10;
            final Drawable[] mDrawables = new Drawable[n];
            final Drawable[] array = this.mDrawables;
            if (array != null) {
                System.arraycopy(array, 0, mDrawables, 0, j);
            }
            this.mDrawables = mDrawables;
            final int[][] stateSets = new int[n][];
            System.arraycopy(this.mDynamicStateSet, 0, stateSets, 0, j);
            this.mDynamicStateSet = stateSets;
        }
        // Mutating first keeps later changes to this child out of any state it shares with other
        // drawables. The child then starts hidden and reports invalidation to the owner.
        drawable.mutate();
        drawable.setVisible(false, true);
        drawable.setCallback(this.mOwner);
        this.mDrawables[j] = drawable;
        ++this.mNumChildren;
        // The child's configuration bits are OR-ed in so that getChangingConfigurations covers it.
        this.mChildrenChangingConfigurations |= drawable.getChangingConfigurations();
        // Opacity, statefulness, padding, size and constant-state results no longer hold once a
        // child is added, so each is marked unchecked and recomputed on the next query.
        this.mOpacityChecked = false;
        this.mStatefulChecked = false;
        this.mConstantPadding = null;
        this.mPaddingChecked = false;
        this.mConstantSizeChecked = false;
        this.mCheckedConstantState = false;
        return j;
    }

    /**
     * Takes the largest intrinsic and minimum width and height over all children; with no children
     * the intrinsic sizes stay -1 and the minimums stay 0.
     */
    public final void computeMaxSizes() {
        this.mConstantSizeChecked = true;
        // Pending children are built first so every slot read by the loop below holds a drawable.
        this.inflateDelayedDrawables();
        final int mNumChildren = this.mNumChildren;
        final Drawable[] mDrawables = this.mDrawables;
        this.mConstantHeight = -1;
        this.mConstantWidth = -1;
        this.mConstantMinimumHeight = 0;
        this.mConstantMinimumWidth = 0;
        for (int i = 0; i < mNumChildren; ++i) {
            final Drawable drawable = mDrawables[i];
            final int intrinsicWidth = drawable.getIntrinsicWidth();
            if (intrinsicWidth > this.mConstantWidth) {
                this.mConstantWidth = intrinsicWidth;
            }
            final int intrinsicHeight = drawable.getIntrinsicHeight();
            if (intrinsicHeight > this.mConstantHeight) {
                this.mConstantHeight = intrinsicHeight;
            }
            final int minimumWidth = drawable.getMinimumWidth();
            if (minimumWidth > this.mConstantMinimumWidth) {
                this.mConstantMinimumWidth = minimumWidth;
            }
            final int minimumHeight = drawable.getMinimumHeight();
            if (minimumHeight > this.mConstantMinimumHeight) {
                this.mConstantMinimumHeight = minimumHeight;
            }
        }
    }

    /**
     * Reports true when any child can take a theme. For slots still null it asks the pending
     * ConstantState instead of building a drawable.
     */
    @Override
    public final boolean canApplyTheme() {
        final int mNumChildren = this.mNumChildren;
        final Drawable[] mDrawables = this.mDrawables;
        for (int i = 0; i < mNumChildren; ++i) {
            final Drawable drawable = mDrawables[i];
            if (drawable != null) {
                if (drawable.canApplyTheme()) {
                    return true;
                }
            } else {
                final Drawable.ConstantState constantState = this.mDrawableStates.get(i);
                if (constantState != null && constantState.canApplyTheme()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the child at index. On first access it builds the child from its pending
     * ConstantState and stores it; it returns null when the slot is empty and nothing is pending
     * for it.
     */
    public final Drawable getDrawable(final int index) {
        final Drawable drawable = this.mDrawables[index];
        if (drawable != null) {
            return drawable;
        }
        final SparseArray<Drawable.ConstantState> mDrawableStates = this.mDrawableStates;
        if (mDrawableStates != null) {
            final int indexOfKey = mDrawableStates.indexOfKey(index);
            if (indexOfKey >= 0) {
                final Drawable mutate = this.mDrawableStates.valueAt(indexOfKey).newDrawable(this.mSourceRes);
                // Layout direction is set before mutate, and the mutated drawable is what gets
                // stored and returned.
                mutate.setLayoutDirection(this.mLayoutDirection);
                final Drawable mutate2 = mutate.mutate();
                mutate2.setCallback(this.mOwner);
                this.mDrawables[index] = mutate2;
                // Removing the entry keeps the child from being built twice, and an emptied map is
                // dropped to null.
                this.mDrawableStates.removeAt(indexOfKey);
                if (this.mDrawableStates.size() == 0) {
                    this.mDrawableStates = null;
                }
                return mutate2;
            }
        }

        return null;
    }

    /**
     * Looks n up in the color map by binary search over its first size keys. A negative n, a
     * missing key or an entry marked Markers.DELETED all give 0; with keys 3 and 7, n = 7 finds
     * index 1 and returns that value.
     */
    public final int getColor(final int n) {
        int result = 0;
        if (n >= 0) {
            final SparseIntMap colorMap = this.mColorMap;
            Object value = 0;
            final int[] keys = colorMap.keys;
            final int binarySearch = BinarySearch.binarySearch(colorMap.size, n, keys);
            if (binarySearch >= 0) {
                final Object o = colorMap.values[binarySearch];
                if (o != Markers.DELETED) {
                    value = o;
                }
            }
            result = (Integer) value;
        }
        return result;
    }

    /**
     * Returns the index of the first child whose state set matches array, or -1 when none does, so
     * child order decides which of several matches wins.
     */
    public final int findStateIndex(final int[] array) {
        final int[][] mDynamicStateSet = this.mDynamicStateSet;
        final int mNumChildren = this.mNumChildren;
        for (int i = 0; i < mNumChildren; ++i) {
            if (StateSet.stateSetMatches(mDynamicStateSet[i], array)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final int getChangingConfigurations() {
        // Combines this state's own configuration bits with those gathered from every added child.
        return this.mChangingConfigurations | this.mChildrenChangingConfigurations;
    }

    @Override
    public final Drawable newDrawable() {
        // New drawables share this state object rather than copying it.
        return new StateDrawable(this, null);
    }

    @Override
    public final Drawable newDrawable(Resources res) {
        return new StateDrawable(this, res);
    }

    /**
     * Builds every pending child, stores each in its slot with the owner as callback, then drops
     * the pending map so that getDrawable finds the slots filled.
     */
    public final void inflateDelayedDrawables() {
        SparseArray<Drawable.ConstantState> delayedStates = this.mDrawableStates;
        if (delayedStates != null) {
            int position = 0;
            // The size is read once before the loop; the map is not changed while it is being
            // iterated.
            for (int i = delayedStates.size(); position < i; ++position) {
                int key = mDrawableStates.keyAt(position);
                Drawable drawable = mDrawableStates.valueAt(position).newDrawable(mSourceRes);
                drawable.setLayoutDirection(mLayoutDirection);
                drawable = drawable.mutate();
                drawable.setCallback(mOwner);
                mDrawables[key] = drawable;
            }
            mDrawableStates = null;
        }
    }
}
