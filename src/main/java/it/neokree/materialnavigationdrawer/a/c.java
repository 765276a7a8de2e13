/*
 * Builds one drawer section row and tracks its selection. The constructor inflates one of three
 * layouts, in ripple or plain form depending on n(), and reads colours from the theme's section
 * style. It then registers itself as click listener on the ripple view or as touch listener on the
 * root view. A tap reaches m(), which marks the section selected, recolours it and notifies h,
 * then by section type either deselects at once or also notifies A. a() and b() select and
 * deselect without notifying anyone.
 */
package it.neokree.materialnavigationdrawer.a;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;

import it.neokree.materialnavigationdrawer.m;
import it.neokree.materialnavigationdrawer.p;
import it.neokree.materialnavigationdrawer.q;
import it.neokree.materialnavigationdrawer.s;

public class c implements View.OnClickListener, View.OnTouchListener {

    // tag object containing some info
    private Object y;

    // view
    private View c_3;
    private ImageView f;
    private TextView d;
    private TextView e;
    private MaterialRippleLayout g;

    // boolean flag
    private boolean l = false;
    private boolean i;
    private boolean j;
    private boolean k;
    private boolean n;
    private boolean m_2;

    // define cached colors
    private int t;
    private int r;
    private int u;
    private int s_2;
    private int v;
    private int p_2;
    private int o;
    private int q_2;

    // activity intent
    private Intent z;

    // listeners
    private it.neokree.materialnavigationdrawer.a.a.b A;
    private it.neokree.materialnavigationdrawer.a.a.b h;

    // info from creator
    private String x;
    private int a;
    private int b;

    // badge count
    private int w;

    /**
     * res must be 0, 1 or 2; any other value leaves c_3 null, and construction ends in a
     * NullPointerException. With res 0 no icon view is looked up, so f stays null. sectionType is
     * kept in b for f() and m().
     */
    public c(Context context, int res, boolean layoutRipple, int sectionType) {

        this.l = layoutRipple;

        // check if ripple is enabled (not enabled with API < 14 or by developer)
        if (n()) {

            // 0 -> normal layout icon
            // 1 -> icon layout small icon
            // 2 -> icon layout large icon
            switch (res) {
                case 0:
                    c_3 = LayoutInflater.from(context)
                            .inflate(q.layout_material_section_ripple, null);
                    break;
                case 1:
                    c_3 = LayoutInflater.from(context)
                            .inflate(q.layout_material_section_icon_ripple, null);
                    f = (ImageView) c_3.findViewById(p.section_icon);
                    break;
                case 2:
                    c_3 = LayoutInflater.from(context)
                            .inflate(q.layout_material_section_icon_large_ripple, null);
                    f = (ImageView) c_3.findViewById(p.section_icon);
                    break;
            }

            // Ripple layouts share these lookups after the switch. Plain layouts look them up per
            // case and have no ripple view, so g stays null there.
            d = (TextView) c_3.findViewById(p.section_text);
            e = (TextView) c_3.findViewById(p.section_notification);
            g = (MaterialRippleLayout) c_3.findViewById(p.section_ripple);
        } else {
            // 0 -> normal layout icon
            // 1 -> icon layout small icon
            // 2 -> icon layout large icon
            switch (res) {
                case 0:
                    c_3 = LayoutInflater.from(context)
                            .inflate(q.layout_material_section, null);
                    d = (TextView) c_3.findViewById(p.section_text);
                    e = (TextView) c_3.findViewById(p.section_notification);
                    break;
                case 1:
                    c_3 = LayoutInflater.from(context)
                            .inflate(q.layout_material_section_icon, null);
                    d = (TextView) c_3.findViewById(p.section_text);
                    f = (ImageView) c_3.findViewById(p.section_icon);
                    e = (TextView) c_3.findViewById(p.section_notification);
                    break;
                case 2:
                    c_3 = LayoutInflater.from(context)
                            .inflate(q.layout_material_section_icon_large, null);
                    d = (TextView) c_3.findViewById(p.section_text);
                    f = (ImageView) c_3.findViewById(p.section_icon);
                    e = (TextView) c_3.findViewById(p.section_notification);
                    break;
            }
        }

        Resources.Theme theme = context.getTheme();
        TypedValue typedvalueattr = new TypedValue();
        theme.resolveAttribute(m.sectionStyle, typedvalueattr, true);

        TypedArray attributes = theme.obtainStyledAttributes(typedvalueattr.resourceId, s.MaterialSection);

        // load info
        try {
            // As the rest of the class uses them: o is the pressed and ripple colour, p_2 the
            // unselected background, q_2 the selected background, s_2 the icon tint, u the text
            // colour and v the badge colour.
            o = attributes.getColor(3, 0x16000000);
            p_2 = attributes.getColor(5, 0x00FFFFFF);
            q_2 = attributes.getColor(4, 0x0A000000);
            s_2 = attributes.getColor(0, 0x00000000);
            u = attributes.getColor(1, 0x00000000);
            v = attributes.getColor(2, 0x00000000);

            // apply colors only when the style defines them
            if (u != 0)
                d.setTextColor(u);
            if (v != 0)
                e.setTextColor(v);

            // g exists only in ripple layouts, so the background goes to the root view in plain
            // mode and to the ripple wrapper otherwise.
            if (!n()) {
                c_3.setBackgroundColor(p_2);
            } else {
                g.setRippleBackground(p_2);
                g.setRippleColor(o);
            }

        } finally {
            attributes.recycle();
        }

        // add on click listener
        if (n()) {
            g.setOnClickListener(this);
        } else {
            // Plain layouts have no ripple, so onTouch draws the pressed state by hand.
            c_3.setOnTouchListener(this);
        }

        // set default values
        this.i = false;
        j = false;
        k = false;
        // n starts true, so taps are handled until a(false) is called.
        n = true;
        m_2 = false;

        // set section type
        this.b = sectionType;

        // initially no badge is set
        w = 0;
    }

    // notify that the section has been selected
    private void m() {
        // set as selected
        i = true;
        // check if we need to change its colors
        if (j) {
            // Only the text and icon are recoloured here, and only once a selected colour was set
            // through a(int). onClick and onTouch put on the selected background before calling
            // m().
            d.setTextColor(r);
            if (f != null && !m_2) {
                f.setColorFilter(r);
                it.neokree.materialnavigationdrawer.util.c.a(f, 1.0f);
            }
        }
        // h hears of every tap selection, before the type handling below; a selection made through
        // a() notifies nothing.
        if (h != null) {
            h.b(this);
        }
        // type 1 is deselected right away, type 2 also notifies the secondary listener
        if (f() == 1)
            b();
        if (f() == 2 && A != null)
            A.b(this);
    }

    // check if ripple is enabled or not
    private boolean n() {
        // l is fixed in the constructor, so the result never changes for an instance. Every branch
        // on it matches the inflated layout, since g is null outside ripple mode.
        return ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) && l);
    }

    /**
     * Set the selected color for the section
     *
     * @param color desired color for selected section item
     */
    public c a(int color) {
        // Setting a colour turns on recolouring of text and icon in a(), b() and m(). Until then
        // a() and b() change only the background.
        j = true;
        r = color;
        return this;
    }

    /**
     * Selects in code with the selected background q_2 and, if a selected colour was set,
     * recolours text and icon. Unlike m(), it notifies no listener and ignores the section type.
     */
    public void a() {
        i = true;
        if (!n())
            c_3.setBackgroundColor(q_2);
        else
            g.setRippleBackground(q_2);
        if (j) {
            d.setTextColor(r);
            if (f != null && !m_2) {
                f.setColorFilter(r);
                it.neokree.materialnavigationdrawer.util.c.a(f, 1.0f);
            }
        }
    }

    /**
     * Set or change the intent of the mSection
     *
     * @param intent the intent associated to the mSection
     */
    public void a(Intent intent) {
        this.z = intent;
    }

    public void a(Typeface typeface) {
        d.setTypeface(typeface);
        e.setTypeface(typeface);
    }

    /**
     * Needs an icon layout, because f is null for res 0. The icon is tinted with s_2 unless m_2 is
     * set.
     */
    public void a(Drawable drawable) {
        f.setImageDrawable(drawable);
        if (!m_2)
            f.setColorFilter(s_2);
    }

    public void a(it.neokree.materialnavigationdrawer.a.a.b listener) {
        this.h = listener;
    }

    public void a(Object tag) {
        this.y = tag;
    }

    public void a(String title) {
        this.x = title;
        this.d.setText(title);
    }

    /**
     * When false, onClick does nothing and onTouch returns false, so taps neither select the
     * section nor reach the listeners.
     */
    public void a(boolean enabled) {
        this.n = enabled;
    }

    /**
     * Values above 99 show "99+" and values below 1 show empty text: 150 gives "99+", 0 gives "",
     * 42 gives "42". w keeps the raw count either way.
     */
    public c b(int count) {

        String badgeString;
        if (count > 99)
            badgeString = "99+";
        else if (count < 1)
            badgeString = "";
        else
            badgeString = String.valueOf(count);
        this.e.setText(badgeString);
        this.w = count;
        return this;
    }

    /**
     * Deselects in code with the unselected background p_2. It restores text colour u and icon
     * tint s_2 only when a selected colour was set. m() also calls it for type 1 sections.
     */
    public void b() {
        i = false;
        if (!n())
            c_3.setBackgroundColor(p_2);
        else
            g.setRippleBackground(p_2);
        if (j) {
            d.setTextColor(u);
            if (f != null && !m_2) {
                f.setColorFilter(s_2);
                it.neokree.materialnavigationdrawer.util.c.a(f, 0.54f);
            }
        }
    }

    public View c() {
        return c_3;
    }

    public String d() {
        return x;
    }

    public int e() {
        return a;
    }

    public int f() { return b; }

    public Object g() {
        return y;
    }

    public Intent h() {
        return z;
    }

    public boolean i() {
        return j;
    }

    public boolean j() {
        return k;
    }

    public int k() {
        return r;
    }

    public int l() {
        return t;
    }

    /**
     * Registered only in ripple mode; the selected background goes on the ripple wrapper before
     * m() runs.
     */
    @Override
    public void onClick(View v) {
        if (n) {
            g.setRippleBackground(q_2);
            m();
        }
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onTouch(View v, MotionEvent event) {
        if (n) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                c_3.setBackgroundColor(o);
                return true;
            }

            if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (i)
                    c_3.setBackgroundColor(q_2);
                else
                    c_3.setBackgroundColor(p_2);
                return true;
            }

            if (event.getAction() == MotionEvent.ACTION_UP) {
                c_3.setBackgroundColor(q_2);
                m();
                return true;
            }
        }
        // Disabled sections and other actions, such as MOVE, are left unconsumed.
        return false;
    }
}
