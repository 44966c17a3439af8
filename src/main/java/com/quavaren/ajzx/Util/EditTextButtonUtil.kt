/*
 * Enables or disables a submit-style button depending on whether a group of input views is filled
 * in. Each public method attaches a listener to every EditText, other TextView and RadioGroup in
 * the collection it is given. On any edit or selection change, that listener re-scans the whole
 * collection through havEmpty. It then sets the button's clickability, background resource and, in
 * some variants, its text color. The variants differ only in the colors they apply and in whether
 * they take an Array or an ArrayList.
 */
package com.quavaren.ajzx.Util

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView

/**
 * Holds no fields. All state lives in the listeners attached to the caller's views, and each
 * listener keeps references to the passed collection and button for as long as its view is alive.
 */
object EditTextButtonUtil{
    /**
     * Returns true if at least one view counts as unfilled: a TextView (including EditText) with
     * zero-length text, or a RadioGroup with nothing checked. It keeps scanning after the first
     * hit, and an empty array gives false.
     */
    private fun havEmpty(views: Array<View>): Boolean {
        var haveEmpty = false
        for (view in views) {
            if (view is EditText) {
                if (view.text.toString().length == 0) {
                    haveEmpty = true
                }
            }
            // EditText is a subclass of TextView, so an EditText also passes this check; it can
            // only set the same flag again, so the result is unchanged. Text made only of spaces
            // has a non-zero length and counts as filled.
            if (view is TextView) {
                if (view.text.toString().length == 0) {
                    haveEmpty = true
                }
            }
            if (view is RadioGroup) {
                val checkedRadioButtonId = view.checkedRadioButtonId
                // RadioGroup reports -1 when no button in the group is checked. Views of any other
                // type never affect the result.
                if (checkedRadioButtonId == -1) {
                    haveEmpty = true
                }
            }
        }

        return haveEmpty
    }

    /**
     * Same test as the Array overload, used by check3GreenArrayList. The list is read at call
     * time, so elements added to it after the listeners were attached are included in the scan.
     */
    private fun havEmpty(views: ArrayList<View>):Boolean {
        var haveEmpty = false
        for (view in views) {
            if (view is EditText) {
                if (view.text.toString().length == 0) {
                    haveEmpty = true
                }
            }
            if (view is TextView) {
                if (view.text.toString().length == 0) {
                    haveEmpty = true
                }
            }
            if (view is RadioGroup) {
                val checkedRadioButtonId = view.checkedRadioButtonId
                if (checkedRadioButtonId == -1) {
                    haveEmpty = true
                }
            }
        }

        return haveEmpty
    }

    /**
     * Attaches the listeners and applies only the canRes or canNotRes background plus
     * clickability. Nothing is evaluated at registration, so the button keeps its current state
     * until the first edit or selection change; callers set the initial state themselves.
     */
    fun check(views: Array<View>, button: View,canRes:Int,canNotRes:Int) {
        for (view in views) {
            if (view is EditText) {
                // addTextChangedListener adds to any watchers already present. Calling this method
                // twice on the same views therefore makes each edit update the button twice.
                view.addTextChangedListener(object:TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // The whole collection is checked, not only the view that changed, so the
                        // button stays disabled until every view is filled.
                        val empty = havEmpty(views)
                        if (empty) {
                            button.setBackgroundResource(canNotRes)
                            button.setClickable(false)
                        } else {
                            button.setClickable(true)
                            button.setBackgroundResource(canRes)
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                                   after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int,
                                               before: Int, count: Int) {
                    }
                })
                // Without this continue, the EditText would also match the TextView branch below
                // and receive a second watcher.
                continue

            }
            if (view is TextView) {
                view.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        val empty = havEmpty(views)
                        if (empty) {
                            button.setClickable(false)
                            button.setBackgroundResource(canNotRes)
                        } else {
                            button.setClickable(true)
                            button.setBackgroundResource(canRes)
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                                   after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int,
                                               before: Int, count: Int) {
                    }
                })
                continue
            }
            if (view is RadioGroup) {
                // setOnCheckedChangeListener replaces any listener already set on the group,
                // unlike the text watchers above, which accumulate.
                view.setOnCheckedChangeListener(object: RadioGroup.OnCheckedChangeListener {
                    // Example: views are an EditText holding "a" and a RadioGroup with nothing
                    // checked. Here havEmpty returns true and the button stays disabled. Checking
                    // a radio button fires this callback again, havEmpty now returns false, and
                    // the button becomes clickable with canRes.
                    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                        val empty = havEmpty(views)
                        if (empty) {
                            button!!.setClickable(false)
                            button.setBackgroundResource(canNotRes)
                        } else {

                            button!!.setClickable(true)
                            button.setBackgroundResource(canRes)
                        }
                    }
                })
                continue
            }
        }
    }

    /**
     * Like check, but when the button is a TextView it also sets the text color. Edit-driven
     * updates use "#999999" for the unfilled state. The filled color depends on which kind of view
     * changed: "#4CA874" after an EditText edit and "#ffffff" after another TextView's change.
     */
    fun check2(views: Array<View>, button: View,canRes:Int,canNotRes:Int) {
        for (view in views) {
            if (view is EditText) {
                view.addTextChangedListener(object: TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        val empty = havEmpty(views)
                        if (empty) {
                            button.setBackgroundResource(canNotRes)
                            button.setClickable(false)
                            // The smart cast on button is needed because only TextView and its
                            // subclasses have setTextColor. A plain View button gets the
                            // background and clickability only.
                            if (button is TextView) {
                                button.setTextColor(Color.parseColor("#999999"))
                            }
                        } else {
                            button.setClickable(true)
                            button.setBackgroundResource(canRes)
                            if (button is TextView) {
                                button.setTextColor(Color.parseColor("#4CA874"))
                            }

                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                                   after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int,
                                               before: Int, count: Int) {
                    }
                })
                continue

            }
            // This branch is reached only by TextViews that are not EditTexts, since the EditText
            // branch continues past it.
            if (view is TextView) {
                view.addTextChangedListener(object:TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        val empty = havEmpty(views)
                        if (empty) {
                            button.setClickable(false)
                            button.setBackgroundResource(canNotRes)
                            if (button is TextView) {
                                button.setTextColor(Color.parseColor("#999999"))
                            }
                        } else {
                            button.setClickable(true)
                            button.setBackgroundResource(canRes)
                            if (button is TextView) {
                                button.setTextColor(Color.parseColor("#ffffff"))
                            }
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                                   after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int,
                                               before: Int, count: Int) {
                    }
                })
                continue
            }
            if (view is RadioGroup) {
                view.setOnCheckedChangeListener(object: RadioGroup.OnCheckedChangeListener {
                    // This branch changes clickability and background only. The button's text
                    // color stays whatever the last text event set, or its original color if no
                    // text event has fired yet.
                    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                        val empty = havEmpty(views)
                        if (empty) {
                            button!!.setClickable(false)
                            button.setBackgroundResource(canNotRes)
                        } else {
                            button!!.setClickable(true)
                            button.setBackgroundResource(canRes)
                        }
                    }
                })
                continue
            }
        }
    }



    /**
     * Same flow as check2, with different colors. After an EditText edit the button text is set to
     * "#ffffff" in both the filled and unfilled states. After any other TextView's change it is
     * "#999999" when unfilled and "#ffffff" when filled.
     */
    fun check3Green(views: Array<View>, button: View,canRes:Int,canNotRes:Int) {
        for (view in views) {
            if (view is EditText) {
                view.addTextChangedListener(object:TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        val empty = havEmpty(views)
                        if (empty) {
                            button.setBackgroundResource(canNotRes)
                            button.setClickable(false)
                            if (button is TextView) {
                                // Both branches apply the same color here, so after an EditText
                                // edit only the background and clickability show whether the group
                                // is complete.
                                button.setTextColor(Color.parseColor("#ffffff"))
                            }
                        } else {
                            button.setClickable(true)
                            button.setBackgroundResource(canRes)
                            if (button is TextView) {
                                button.setTextColor(Color.parseColor("#ffffff"))
                            }
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                                   after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int,
                                               before: Int, count: Int) {
                    }
                })
                continue

            }
            if (view is TextView) {
                view.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        val empty = havEmpty(views)
                        if (empty) {
                            button.setClickable(false)
                            button.setBackgroundResource(canNotRes)
                            // Unlike the EditText branch above, this path uses a different text
                            // color for the unfilled state.
                            if (button is TextView) {
                                button.setTextColor(Color.parseColor("#999999"))
                            }
                        } else {
                            button.setClickable(true)
                            button.setBackgroundResource(canRes)
                            if (button is TextView) {
                                button.setTextColor(Color.parseColor("#ffffff"))
                            }
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                                   after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int,
                                               before: Int, count: Int) {
                    }
                })
                continue
            }
            // Selection changes do not touch the text color, as in check2.
            if (view is RadioGroup) {
                view.setOnCheckedChangeListener(object:RadioGroup.OnCheckedChangeListener {
                    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                        val empty = havEmpty(views)
                        if (empty) {
                            button!!.setClickable(false)
                            button.setBackgroundResource(canNotRes)
                        } else {
                            button!!.setClickable(true)
                            button.setBackgroundResource(canRes)
                        }
                    }
                })
                continue
            }
        }
    }

    /**
     * Behaves like check3Green, but takes an ArrayList and checks it through the ArrayList
     * overload of havEmpty. Listeners are attached only to views present when this is called.
     * Views added to the list later are still included in every emptiness check, but changes to
     * them do not trigger an update.
     */
    fun check3GreenArrayList(views: ArrayList<View>, button: View,canRes:Int,canNotRes:Int) {
        for (view in views) {
            if (view is EditText) {
                view.addTextChangedListener(object:TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // Because the list is captured by reference, removing a view from it after
                        // registration drops that view from the check, while its listener keeps
                        // updating the button.
                        val empty = havEmpty(views)
                        if (empty) {
                            button.setBackgroundResource(canNotRes)
                            button.setClickable(false)
                            if (button is TextView) {
                                button.setTextColor(Color.parseColor("#ffffff"))
                            }
                        } else {
                            button.setClickable(true)
                            button.setBackgroundResource(canRes)
                            if (button is TextView) {
                                button.setTextColor(Color.parseColor("#ffffff"))
                            }
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                                   after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int,
                                               before: Int, count: Int) {
                    }
                })
                continue

            }
            if (view is TextView) {
                view.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        val empty = havEmpty(views)
                        if (empty) {
                            button.setClickable(false)
                            button.setBackgroundResource(canNotRes)
                            if (button is TextView) {
                                button.setTextColor(Color.parseColor("#999999"))
                            }
                        } else {
                            button.setClickable(true)
                            button.setBackgroundResource(canRes)
                            if (button is TextView) {
                                button.setTextColor(Color.parseColor("#ffffff"))
                            }
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                                   after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int,
                                               before: Int, count: Int) {
                    }
                })
                continue
            }
            if (view is RadioGroup) {
                // The group's previous OnCheckedChangeListener, if any, is replaced by this one.
                view.setOnCheckedChangeListener(object:RadioGroup.OnCheckedChangeListener {
                    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                        val empty = havEmpty(views)
                        if (empty) {
                            button!!.setClickable(false)
                            button.setBackgroundResource(canNotRes)
                        } else {
                            button!!.setClickable(true)
                            button.setBackgroundResource(canRes)
                        }
                    }
                })
                continue
            }
        }
    }

}
