/*
 * Collects text from the user and lets them style it with a font, a solid colour or a tiled image
 * pattern, a size and a shadow, then turns the styled text into a cropped bitmap. onCreate calls
 * selecttext, which finds every view and attaches all handlers. Each handler writes shared fields
 * such as mPickedColor, shader, iscolor, type, fsize and the two sets of shadow values, and
 * previews the change on edittext. The toolbar buttons switch between five option panels through
 * Gone, and three labels toggle three pattern grids through invisibal. Done copies the shared
 * fields onto txtEnteredText, snapshots and crops it, stores the result in the static textBitmap
 * and finishes with RESULT_OK.
 */
package com.brivinex.family.photo.frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brivinex.family.photo.frame.adapter.CardFontStyleAdapter;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.ImageCallback;
import unnamed.ImageFetcher;
import unnamed.ImageRequest;

public class AddTextActivity extends BaseActivity
{
    /**
     * Side length in pixels of each colour swatch cell, applied as both width and height in the
     * palette adapter's getView.
     */
    public static int columnWidth = 80;

    /**
     * Output of Done: the cropped snapshot of the styled text, or null when every pixel was
     * transparent. It is static so the caller can read it after this activity finishes.
     */
    public static Bitmap textBitmap;
    /**
     * Scratch bitmap and canvas written by loadBitmapFromView; each call replaces both.
     */
    public static Bitmap viewBitmap;
    public static Canvas viewCanvas;
    public SeekBar SeekBlur;
    public SeekBar SeekX;
    public SeekBar SeekY;
    /**
     * Blur radius and x and y offsets from the three shadow seek bars; Done uses them together
     * only while isseekshadow is true.
     */
    public int Seekb;
    public SeekBar Seeksize;
    public int Seekx;
    public int Seeky;
    public ImageView Shadowfive;
    public ImageView Shadowfour;
    public ImageView Shadowone;
    public ImageView Shadowthree;
    public ImageView Shadowtwo;
    public EditText edittext;
    public TextView fr4, fr5, fr6;
    /**
     * Text size in sp from Seeksize, shared by the preview views and Done.
     */
    public int fsize;
    public GridView gvcolorlist;
    public GridView gvcolorshadow;
    public GridView gvfontlist;
    public InputMethodManager imm;
    public ImageView iv_Style;
    public ImageView iv_color;
    public ImageView iv_done;
    public ImageView iv_fontstyle;
    public ImageView iv_format;
    public ImageView iv_gravity;
    public ImageView iv_shadow;
    public LinearLayout lyFormat;
    public LinearLayout lyStyle;
    public LinearLayout lycolorlist;
    public LinearLayout lyfontlist;
    public LinearLayout lyshadow;
    /**
     * Radius and offsets of the last preset shadow button; Done uses them only while
     * isdefaultshadow is true. All three are 0 until a preset is tapped.
     */
    public int radius;
    public RelativeLayout rl4, rl5, rl6;
    public GridView rv4, rv5, rv6;
    /**
     * Tiling pattern from the last rv4, rv5 or rv6 pick; Done applies it only while iscolor is
     * false.
     */
    public Shader shader;
    /**
     * Last picked font; null until a font cell is tapped, and Done passes it on as it is.
     */
    public Typeface type;
    public int shadowDx;
    public int shadowDy;
    /**
     * Colour of every shadow layer set here; it stays red until a cell in the shadow palette is
     * tapped.
     */
    public int shadowColor = Color.RED;
    /**
     * Drawable ids for the three pattern grids. A grid position indexes the same array for both
     * the thumbnail and the decoded tile, so the adapter and the click handler must use the same
     * array.
     */
    public int[] eye_id4 = {R.drawable.sy1, R.drawable.sy2, R.drawable.sy3, R.drawable.sy4, R.drawable.sy5, R.drawable.sy6, R.drawable.sy7, R.drawable.sy8, R.drawable.sy9, R.drawable.sy10};
    public int[] eye_id5 = { R.drawable.candy2, R.drawable.sy11, R.drawable.sy12, R.drawable.sy13,  R.drawable.sy14, R.drawable.sy15, R.drawable.sy16, R.drawable.sy17, R.drawable.sy18, R.drawable.sy19, R.drawable.sy20};
    public int[] eye_id6 = { R.drawable.sy21, R.drawable.sy22, R.drawable.sy23, R.drawable.sy24, R.drawable.sy25, R.drawable.sy26, R.drawable.sy27, R.drawable.sy28, R.drawable.sy29, R.drawable.sy30};
    /**
     * Asset file names shown by CardFontStyleAdapter; the click handler loads fonts[position], so
     * the order here is the grid order.
     */
    public String[] fonts = { "b6.ttf", "b7.ttf", "b8.ttf", "b9.ttf", "b10.ttf", "b11.ttf", "b12.ttf", "b13.ttf", "b14.ttf", "b15.ttf", "b16.ttf", "b17.ttf", "b18.otf", "b19.otf", "b20.ttf", "b31.otf", "b32.otf", "b27.otf", "b28.ttf", "b21.ttf" };
    /**
     * True while the fill is a solid colour, false after a pattern pick; the last kind picked
     * decides what Done applies.
     */
    public boolean iscolor = true;
    /**
     * At most one of these two flags is true: preset buttons set isdefaultshadow and clear
     * isseekshadow, and the X and Y seek bars do the reverse. With both false, Done adds no
     * shadow.
     */
    public boolean isdefaultshadow = false;
    public boolean isseekshadow = false;
    public int mPickedColor = Color.WHITE;
    public int mPickedshadoColor = Color.WHITE;
    public int pendingWidth = 0;

    /**
     * Returns a fully opaque colour from hue in degrees and from saturation and value, each 0 to 1.
     */
    public static int HSVColor(float hue, float saturation, float value) {
        return Color.HSVToColor(255, new float[]{hue, saturation, value});
    }

    /**
     * Builds the shared palette in four blocks: 19 hues (0 to 360 in steps of 20) at full
     * saturation and value, the same hues at saturation 0.25, 0.5 and 0.75, then at value 0.5 and
     * 0.75, and last a run of greys from black upward in steps of 0.1. The first three blocks hold
     * 19, 57 and 38 colours.
     */
    public static ArrayList HSVColors() {
        ArrayList<Integer> colors = new ArrayList<>();
        for (int hue = 0; hue <= 360; hue += 20) {
            colors.add(HSVColor(hue, 1.0f, 1.0f));
        }
        for (int hue = 0; hue <= 360; hue += 20) {
            colors.add(HSVColor(hue, 0.25f, 1.0f));
            colors.add(HSVColor(hue, 0.5f, 1.0f));
            colors.add(HSVColor(hue, 0.75f, 1.0f));
        }
        for (int hue = 0; hue <= 360; hue += 20) {
            colors.add(HSVColor(hue, 1.0f, 0.5f));
            colors.add(HSVColor(hue, 1.0f, 0.75f));
        }
        for (float value = 0.0f; value <= 1.0f; value += 0.1f) {
            colors.add(HSVColor(0.0f, 0.0f, value));
        }
        return colors;
    }

    /**
     * Draws a view into a new ARGB_8888 bitmap. A view that was never laid out reports a measured
     * height of 0, so it is measured and laid out at its own size first; otherwise its current
     * size and position are reused. Overwrites the static viewBitmap and viewCanvas and returns
     * that same bitmap.
     */
    public static Bitmap loadBitmapFromView(View view) {
        if (view.getMeasuredHeight() <= 0) {
            view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // If measuring yields a zero width or height, createBitmap throws
            // IllegalArgumentException.
            viewBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            viewCanvas = new Canvas(viewBitmap);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.draw(viewCanvas);
            return viewBitmap;
        }
        viewBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        viewCanvas = new Canvas(viewBitmap);
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(viewCanvas);
        return viewBitmap;
    }

    // Crops the bitmap to the bounds of its non-transparent pixels; null if it is fully transparent.
    public Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        // Any alpha above zero counts as content. The minimum bounds start past the far edges and
        // the maximum bounds at -1, so the first visible pixel sets all four.
        int minAlpha = 0;
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1,maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                // getPixel returns a packed ARGB int, so the top byte is the alpha.
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                if (alpha > minAlpha) {
                    if (x < minX) {
                        minX = x;
                    }
                    if (x > maxX) {
                        maxX = x;
                    }
                    if (y < minY) {
                        minY = y;
                    }
                    if (y > maxY) {
                        maxY = y;
                    }
                }
            }
        }
        // This only holds when no pixel matched, because a single match makes the maximum at least
        // the minimum on both axes.
        if ((maxX < minX) || (maxY < minY)) {
            return null; 
        }
        // Example: in a 10x10 bitmap whose only visible pixels are (2,3) and (5,7), the bounds are
        // x 2..5 and y 3..7, giving a 4x5 crop that starts at (2,3).
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    /**
     * Hides all five tool panels. Each of the five toolbar buttons calls this before showing its
     * own panel, so only one panel is open at a time.
     */
    public void Gone() {
        lyshadow.setVisibility(View.GONE);
        lycolorlist.setVisibility(View.GONE);
        lyfontlist.setVisibility(View.GONE);
        lyStyle.setVisibility(View.GONE);
        lyFormat.setVisibility(View.GONE);
    }

    /**
     * Hides the three pattern grids with INVISIBLE, which keeps their space in the layout, unlike
     * the GONE used by Gone.
     */
    public void invisibal() {
        rl4.setVisibility(View.INVISIBLE);
        rl5.setVisibility(View.INVISIBLE);
        rl6.setVisibility(View.INVISIBLE);
    }

    /**
     * Leaves without calling setResult, so the caller gets RESULT_CANCELED and textBitmap is not
     * rebuilt on this path.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_text);
        // Must follow setContentView, because selecttext looks up every view by id in this layout.
        selecttext();

        Toast.makeText(this, "Please Enter Text...!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Grid adapter for the third pattern set, showing each drawable in eye_id6 as a thumbnail.
     * Adapter4 and Adapter5 work the same way over their own arrays.
     */
    public class Adapter6 extends BaseAdapter {
        public LayoutInflater inflater;
        public Context context;
        public final int[] IMAGE_URLS;

        public Adapter6(Context context) {
            // Holds the outer array itself rather than a copy, so eye_id6[position] in the click
            // handler is the drawable shown at that position.
            this.IMAGE_URLS = eye_id6;
            inflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public int getCount() {
            return IMAGE_URLS.length;
        }

        /**
         * Returns null, so the click handlers index eye_id6 by position instead of calling
         * getItemAtPosition.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view2;
            ViewHolder holder2;
            // A new cell is inflated only when there is no view to recycle; a recycled view
            // carries its ViewHolder in its tag.
            if (convertView == null) {
                view2 = inflater.inflate(R.layout.frame_image, parent, false);
                holder2 = new ViewHolder();
                assert view2 != null;
                holder2.imageView = (ImageView) view2.findViewById(R.id.image);
                view2.setTag(holder2);
            } else {
                holder2 = (ViewHolder) convertView.getTag();
                view2 = convertView;
            }

            // Loads the drawable by resource id through ImageFetcher, showing the launcher icon
            // until the load finishes and skipping the fade-in.
            ImageRequest request = ImageFetcher.get(context).load(IMAGE_URLS[position]);
            request.placeholder(R.mipmap.ic_launcher);
            request.noFade = true;
            // The callback sets visibility in both directions because cells are recycled: a cell
            // hidden by a failed load is shown again when a later load into it succeeds.
            request.into(holder2.imageView, new ImageCallback() {
                @Override
                public void onSuccess() {
                    holder2.imageView.setVisibility(View.VISIBLE);
                }
                @Override
                public void onError() {
                    holder2.imageView.setVisibility(View.INVISIBLE);
                }
            });
            return view2;
        }
    }

    /**
     * Same cell logic as Adapter6, over eye_id5, which has eleven entries where the other two
     * arrays have ten.
     */
    public class Adapter5 extends BaseAdapter {
        public LayoutInflater inflater;
        public Context context;
        public final int[] IMAGE_URLS;

        public Adapter5(Context context) {
            this.IMAGE_URLS = eye_id5;
            inflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public int getCount() {
            return IMAGE_URLS.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view2;
            ViewHolder holder2;
            if (convertView == null) {
                view2 = this.inflater.inflate(R.layout.frame_image, parent, false);
                holder2 = new ViewHolder();
                assert view2 != null;
                holder2.imageView = (ImageView) view2.findViewById(R.id.image);
                view2.setTag(holder2);
            } else {
                holder2 = (ViewHolder) convertView.getTag();
                view2 = convertView;
            }

            ImageRequest request = ImageFetcher.get(context).load(IMAGE_URLS[position]);
            request.placeholder(R.mipmap.ic_launcher);
            request.noFade = true;
            request.into(holder2.imageView, new ImageCallback() {
                @Override
                public void onSuccess() {
                    holder2.imageView.setVisibility(View.VISIBLE);
                }
                @Override
                public void onError() {
                    holder2.imageView.setVisibility(View.INVISIBLE);
                }
            });
            return view2;
        }
    }

    /**
     * Same cell logic as Adapter6, over the ten drawables in eye_id4 shown by rv4.
     */
    public class Adapter4 extends BaseAdapter {
        public LayoutInflater inflater;
        public Context context;
        public final int[] IMAGE_URLS;

        public Adapter4(Context context) {
            this.IMAGE_URLS = eye_id4;
            inflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public int getCount() {
            return IMAGE_URLS.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view2;
            ViewHolder holder2;
            if (convertView == null) {
                view2 = inflater.inflate(R.layout.frame_image, parent, false);
                holder2 = new ViewHolder();
                assert view2 != null;
                holder2.imageView = (ImageView) view2.findViewById(R.id.image);
                view2.setTag(holder2);
            } else {
                holder2 = (ViewHolder) convertView.getTag();
                view2 = convertView;
            }

            ImageRequest request = ImageFetcher.get(context).load(IMAGE_URLS[position]);
            request.placeholder(R.mipmap.ic_launcher);
            request.noFade = true;
            request.into(holder2.imageView, new ImageCallback() {
                @Override
                public void onSuccess() {
                    holder2.imageView.setVisibility(View.VISIBLE);
                }
                @Override
                public void onError() {
                    holder2.imageView.setVisibility(View.INVISIBLE);
                }
            });
            return view2;
        }
    }

    /**
     * Finds every view in activity_add_text, attaches all handlers and sets the starting slider
     * values. Handlers write the shared fields and preview on edittext, and Done later reads those
     * fields to style txtEnteredText.
     */
    public void selecttext() {
		// Kept for the Done handler, which hides the keyboard through it.
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // A TextView created here and never added to the layout; it receives most of the same
        // font, colour, pattern, size and shadow changes as edittext.
        TextView textView = new TextView(this);
        edittext = (EditText) findViewById(R.id.edittext);
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(edittext, InputMethodManager.SHOW_FORCED);
        lyfontlist = (LinearLayout) findViewById(R.id.lyfontlist);
        lyfontlist.setVisibility(View.GONE);
        gvfontlist = (GridView) findViewById(R.id.gvfontlist);
        gvfontlist.setAdapter(new CardFontStyleAdapter(this, fonts));

        gvfontlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // createFromAsset reads fonts[position] from the app assets on every tap, and
                // throws a RuntimeException if the file cannot be loaded as a font.
                type = Typeface.createFromAsset(getAssets(), fonts[position]);
                edittext.setTypeface(type);
                textView.setTypeface(type);
            }
        });
        lycolorlist = (LinearLayout) findViewById(R.id.lycolorlist);
        lycolorlist.setVisibility(View.GONE);
        gvcolorlist = (GridView) findViewById(R.id.gvcolorlist);
        gvcolorshadow = (GridView) findViewById(R.id.gvcolorshadow);

        // One palette list backs both the text colour grid and the shadow colour grid, so position
        // p is the same colour in each.
        final ArrayList<Integer> arrayList = HSVColors();
        ArrayAdapter arrayAdapter = new ArrayAdapter<Integer>(getApplicationContext(), android.R.layout.simple_list_item_1, arrayList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                // The base adapter puts the Integer's text into a simple_list_item_1 TextView. The
                // text is cleared so that each cell is only a square swatch of columnWidth pixels
                // filled with its colour.
                TextView myview = (TextView) super.getView(position, convertView, parent);
                myview.setBackgroundColor(arrayList.get(position));
                myview.setText("");
                myview.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, GridView.LayoutParams.MATCH_PARENT));
                GridView.LayoutParams layoutParams = (GridView.LayoutParams) myview.getLayoutParams();
                layoutParams.height = columnWidth;
                layoutParams.width = columnWidth;
                myview.setLayoutParams(layoutParams);
				myview.requestLayout();
                return myview;
            }
        };
        gvcolorlist.setAdapter(arrayAdapter);

        gvcolorlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // getItemAtPosition returns the Integer stored in arrayList.
                mPickedColor = (Integer) adapterView.getItemAtPosition(position);
                iscolor = true;
                // The shader is cleared first because a paint shader overrides the solid text
                // colour, so a chosen pattern would otherwise keep showing.
                edittext.getPaint().setShader(null);
                textView.getPaint().setShader(null);
                edittext.setTextColor(mPickedColor);
                textView.setTextColor(mPickedColor);
            }
        });


        gvcolorshadow.setAdapter(arrayAdapter);

        gvcolorshadow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                mPickedshadoColor = (Integer) adapterView.getItemAtPosition(position);
                shadowColor =mPickedshadoColor;
                // Keeps a picked pattern fill, as Done does while iscolor is false.
                edittext.getPaint().setShader(iscolor ? null : shader);
                textView.getPaint().setShader(iscolor ? null : shader);
                // Re-applies the shadow from the preset fields radius, shadowDx and shadowDy, now
                // with the new colour.
                edittext.setShadowLayer(radius, shadowDx, shadowDy, shadowColor);
                textView.setShadowLayer(radius, shadowDx, shadowDy, shadowColor);
            }
        });
        fr4 = (TextView) findViewById(R.id.fr4);
        fr5 = (TextView) findViewById(R.id.fr5);
        fr6 = (TextView) findViewById(R.id.fr6);
        rl4 = (RelativeLayout) findViewById(R.id.rl4);
        rl5 = (RelativeLayout) findViewById(R.id.rl5);
        rl6 = (RelativeLayout) findViewById(R.id.rl6);
        rv4 = (GridView) findViewById(R.id.rv4);
        rv5 = (GridView) findViewById(R.id.rv5);
        rv6 = (GridView) findViewById(R.id.rv6);

        this.fr4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read before invisibal() hides all three grids, so a second tap on
                // the same label hides its grid instead of showing it again. Only INVISIBLE
                // switches to VISIBLE; any other state ends as INVISIBLE.
                int visibility = rl4.getVisibility();
                invisibal();
                if (visibility == View.INVISIBLE) {
                    rl4.setVisibility(View.VISIBLE);
                } else {
                    rl4.setVisibility(View.INVISIBLE);
                }
            }
        });

        this.fr5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as fr4, for rl5.
                int visibility = rl5.getVisibility();
                invisibal();
                if (visibility == View.INVISIBLE) {
                    rl5.setVisibility(View.VISIBLE);
                } else {
                    rl5.setVisibility(View.INVISIBLE);
                }
            }
        });


        fr6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as fr4, for rl6.
                int visibility = rl6.getVisibility();
                invisibal();
                if (visibility == View.INVISIBLE) {
                    rl6.setVisibility(View.VISIBLE);
                } else {
                    rl6.setVisibility(View.INVISIBLE);
                }
            }
        });

        this.rv4.setAdapter(new Adapter4(this));

        this.rv4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Clearing iscolor makes Done use the pattern shader instead of mPickedColor.
                iscolor = false;
                // The drawable is decoded at full size on every tap, and the REPEAT shader tiles
                // it in both directions across the glyphs.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources() , eye_id4[position]);

                shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                edittext.getPaint().setShader(shader);
                textView.getPaint().setShader(shader);
                // Setting the same text again makes the view lay out and redraw, so the new shader
                // shows at once.
                edittext.setText(edittext.getText());
                textView.setText(edittext.getText());
            }
        });


        this.rv5.setAdapter(new Adapter5(this));

        this.rv5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Same pattern pick as rv4, using eye_id5.
                iscolor = false;
                Bitmap bitmap = BitmapFactory.decodeResource(getResources() , eye_id5[position]);

                shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                edittext.getPaint().setShader(shader);
                textView.getPaint().setShader(shader);
                edittext.setText(edittext.getText());
                textView.setText(edittext.getText());
            }
        });


        this.rv6.setAdapter(new Adapter6(this));

        this.rv6.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Same pattern pick as rv4, using eye_id6.
                iscolor = false;
                Bitmap bitmap = BitmapFactory.decodeResource(getResources() , eye_id6[position]);

                shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                edittext.getPaint().setShader(shader);
                textView.getPaint().setShader(shader);
                edittext.setText(edittext.getText());
                textView.setText(edittext.getText());
            }
        });
        // All five tool panels start hidden; lyfontlist and lycolorlist were hidden above.
        lyFormat = (LinearLayout) findViewById(R.id.lyFormat);
        lyFormat.setVisibility(View.GONE);
        lyshadow = (LinearLayout) findViewById(R.id.lyshadow);
        lyshadow.setVisibility(View.GONE);
        lyStyle = (LinearLayout) findViewById(R.id.lyStyle);
        lyStyle.setVisibility(View.GONE);

        iv_fontstyle = (ImageView) findViewById(R.id.iv_fontstyle);

            iv_fontstyle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Gone();
                    lyfontlist.setVisibility(View.VISIBLE);
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edittext.getWindowToken(), 0);
                }
            });

            iv_color = (ImageView) findViewById(R.id.iv_color);
            iv_color.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edittext.getWindowToken(), 0);
                    Gone();
                    lycolorlist.setVisibility(View.VISIBLE);
                }
            });

            iv_Style = (ImageView) findViewById(R.id.iv_Style);
            iv_Style.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Gone();
                    lyStyle.setVisibility(View.VISIBLE);
                }
            });

            iv_format = (ImageView) findViewById(R.id.iv_format);
            iv_format.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Gone();
                    lyFormat.setVisibility(View.VISIBLE);

                }
            });
        	Seeksize = (SeekBar) findViewById(R.id.Seeksize);
			Seeksize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Progress maps one to one to sp, since setTextSize(float) uses sp; a progress
                    // of 0 gives a text size of 0.
                    fsize = progress;
                    edittext.setTextSize(fsize);
                    textView.setTextSize(fsize);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });

			// Set after the listener is attached, so if 20 differs from the bar's starting value
			// the listener stores fsize 20 and sizes both views.
			Seeksize.setProgress(20);


			SeekBlur = (SeekBar) findViewById(R.id.SeekBlur);
			SeekBlur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Seekb is the blur radius. A shadow layer with radius 0 is removed, so at 0
                    // the seek-bar shadow disappears.
                    Seekb = progress;
                    edittext.setShadowLayer(Seekb, Seekx, Seeky, shadowColor);
                    textView.setShadowLayer(Seekb, Seekx, Seeky, shadowColor);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            // setMax comes before setProgress, so the progress is kept within 0 to 15.
            SeekBlur.setMax(15);
            SeekBlur.setProgress(0);

			
			SeekX = (SeekBar) findViewById(R.id.SeekX);
			SeekX.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    isdefaultshadow = false;
                    isseekshadow = true;
                    // An offset with zero blur would show no shadow, since radius 0 removes the
                    // layer, so the blur is raised to 3. That setProgress runs SeekBlur's listener
                    // at once, which sets Seekb to 3 and applies it with the old Seekx before the
                    // new one is stored below.
                    if (SeekBlur.getProgress() == 0) {
                        SeekBlur.setProgress(3);
                    }
                    // Offsets come from progress and so are never negative: seek-bar shadows only
                    // fall to the right and downward.
                    Seekx = progress;

                    edittext.setShadowLayer(Seekb, Seekx, Seeky, shadowColor);
                    textView.setShadowLayer(Seekb, Seekx, Seeky, shadowColor);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });

            // If this changes the bar's value, the listener runs and also turns on the seek-bar
            // shadow with blur 3.
            SeekX.setProgress(0);


			SeekY = (SeekBar) findViewById(R.id.SeekY);
			SeekY.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    isdefaultshadow = false;
                    isseekshadow = true;
                    if (SeekBlur.getProgress() == 0) {
                        SeekBlur.setProgress(3);
                    }
                    Seeky = progress;

                    edittext.setShadowLayer(Seekb, Seekx, Seeky, shadowColor);
                    textView.setShadowLayer(Seekb, Seekx, Seeky, shadowColor);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });

            SeekY.setProgress(0);
            iv_shadow = (ImageView) findViewById(R.id.iv_shadow);
            Shadowone = (ImageView) findViewById(R.id.Shadowone);
            Shadowtwo = (ImageView) findViewById(R.id.Shadowtwo);
            Shadowthree = (ImageView) findViewById(R.id.Shadowthree);
            Shadowfour = (ImageView) findViewById(R.id.Shadowfour);
            Shadowfive = (ImageView) findViewById(R.id.Shadowfive);
            iv_shadow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edittext.getWindowToken(), 0);
                    Gone();
                    lyshadow.setVisibility(View.VISIBLE);
                }
            });

            // Each preset stores blur 5 and fixed offsets (here 1 right and 5 up) and switches
            // Done to preset mode. It styles only edittext, using the current shadowColor.
            Shadowone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isseekshadow = false;
                    isdefaultshadow = true;
                    radius = 5;
                    shadowDx = 1;
                    shadowDy = -5;
                    edittext.setShadowLayer(radius, shadowDx, shadowDy, shadowColor);
                }
            });

            // Preset offsets: 1 right, 5 down.
            Shadowtwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isseekshadow = false;
                    isdefaultshadow = true;
                    radius = 5;
                    shadowDx = 1;
                    shadowDy = 5;
                    edittext.setShadowLayer(radius, shadowDx, shadowDy, shadowColor);
                }
            });

            // Preset offsets: 5 right, 1 down.
            Shadowthree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isseekshadow = false;
                    isdefaultshadow = true;
                    radius = 5;
                    shadowDx = 5;
                    shadowDy = 1;
                    edittext.setShadowLayer(radius, shadowDx, shadowDy, shadowColor);
                }
            });

            // Preset offsets: 5 left, 1 down.
            Shadowfour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isseekshadow = false;
                    isdefaultshadow = true;
                    radius = 5;
                    shadowDx = -5;
                    shadowDy = 1;
                    edittext.setShadowLayer(radius, shadowDx, shadowDy, shadowColor);
                }
            });

            // Preset offsets: 5 right, 5 down.
            Shadowfive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isseekshadow = false;
                    isdefaultshadow = true;
                    radius = 5;
                    shadowDx = 5;
                    shadowDy = 5;
                    edittext.setShadowLayer(radius, shadowDx, shadowDy, shadowColor);
                }
            });
            iv_done = (ImageView) findViewById(R.id.iv_done);
            final TextView txtEnteredText = (TextView) findViewById(R.id.txtEnteredText);
            // The cache must be enabled for buildDrawingCache in the Done handler to produce a
            // bitmap.
            txtEnteredText.setDrawingCacheEnabled(true);
            iv_done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    String text = edittext.getText().toString();

					// Empty input keeps the activity open and only shows a toast.
					if (!text.isEmpty()) {
                        // Styling is copied from the shared fields rather than read from edittext,
                        // because txtEnteredText is the view that gets snapshotted.
                        txtEnteredText.setText(text);
                        txtEnteredText.setTypeface(type);
                        txtEnteredText.setGravity(Gravity.CENTER);
                        txtEnteredText.setTextSize(fsize);
                        // The two flags are never both true, so at most one shadow is set here;
                        // with neither flag set, no shadow is set.
                        if (isseekshadow) {
                            txtEnteredText.setShadowLayer(Seekb, Seekx, Seeky, shadowColor);
                        }
                        if (isdefaultshadow) {
                            txtEnteredText.setShadowLayer(radius, shadowDx, shadowDy, shadowColor);
                        }
                        // iscolor picks between a solid colour and a pattern fill. Colour picks
                        // set it true and pattern picks set it false, so the last kind chosen
                        // wins. mPickedColor starts as opaque white.
                        if (iscolor) {
                            txtEnteredText.setTextColor(mPickedColor);
                        } else {
                            txtEnteredText.getPaint().setShader(shader);
                        }
                        // The drawing cache is wrapped in a new ImageView that is not laid out, so
                        // loadBitmapFromView takes its measure-and-layout branch and draws a copy
                        // at the image's size.
                        ImageView imageView = new ImageView(AddTextActivity.this);
                        txtEnteredText.buildDrawingCache();
                        imageView.setImageBitmap(txtEnteredText.getDrawingCache());
                        textBitmap = loadBitmapFromView(imageView);
                        // Cropping trims the transparent margins around the centred text; the
                        // result is null if the snapshot is fully transparent.
                        textBitmap = CropBitmapTransparency(textBitmap);
                        // Disabling the cache discards the cached bitmap, which is why this comes
                        // after loadBitmapFromView has drawn its copy.
                        txtEnteredText.setDrawingCacheEnabled(false);
                        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edittext.getWindowToken(), 0);
                        // The rendered text is handed over through the static textBitmap; the
                        // result intent carries no data.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Toast.makeText(AddTextActivity.this, "text empty", Toast.LENGTH_SHORT).show();
                    }

                }
            });

            // The window is resized to fill the screen in both directions.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Window window = getWindow();
            // copyFrom keeps the window's other attributes, so only width and height are replaced.
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);


	}
    /**
     * Holds a grid cell's ImageView in the view's tag, so recycled cells skip findViewById; all
     * three pattern adapters share it.
     */
    public static class ViewHolder {
        public ImageView imageView;
    }
}
