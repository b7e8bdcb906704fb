#!/usr/bin/env python3
"""Generate the app resources whose ids the source tree already fixes ("pinned" ids).

Inputs (read only):
  - the hand-written R pieces src/main/java/com/galvibex/android/app/R.java, R.2.java, R.3.java,
    R.4.java: every entry is pinned, styleables become <declare-styleable>;
  - numeric resource-id literals (0x7fTTEEEE written in decimal) in the app's .java/.kt files
    outside the R files; each literal resolved by hand in LITERALS below.

Output: src/main/res/ (values/public.xml + one plain definition per pinned resource):
  values/{public,ids,attrs,strings,colors,dimens,styles,arrays,drawables}.xml,
  anim/*.xml, animator/*.xml, xml/*.xml, drawable/abc_vector_test.xml,
  drawable-nodpi/*.png (8x8 solid placeholders, colour derived from the name).

usage:
  gen-pinned-res.py [--basedir DIR]            generate into DIR/src/main/res (DIR defaults to ..)
  gen-pinned-res.py --lib-res DIR --type-pins OUT   only write OUT/values/public.xml pinning the
        types that only the libraries have (see ANIM_TYPE_FOR_AAPT1); give OUT to aapt as an -S dir
  gen-pinned-res.py --verify [--lib-res DIR]   generate, then check with aapt 1 that every pinned
        name gets exactly its value (framework only, on a copy with library style parents
        dropped); with --lib-res DIR (a folder with one res dir per library, e.g. the aar-res
        folder made by aapt.sh) also run aapt on the real res together with the library res.
Python 3 stdlib only.
"""
import argparse, collections, hashlib, os, re, shutil, struct, subprocess, sys, zlib

HERE = os.path.dirname(os.path.abspath(__file__))
PKG = 'com.galvibex.android.app'
R_PIECES = ['R.java', 'R.2.java', 'R.3.java', 'R.4.java']
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'

# ---------------------------------------------------------------------------------------------
# Numeric literals outside the R pieces, resolved by hand from their use in the code.
# value -> (type, name, where the name came from)
LITERALS = {
    0x7f080026: ('drawable', 'intro_video',
                 'ui/fragment/IntroFragment.java loadVideo(): "android.resource://<pkg>/2131230758" '
                 'given to mVideoView.setVideoURI (the intro video); type byte 0x08 = drawable'),
    0x7f0a05c4: ('id', 'layoutRoot',
                 'model/section/settings/NotificationItem.java @BindView(2131363268) LinearLayout '
                 'layoutRoot (+ its _ViewBinding: "field \'layoutRoot\'"); type byte 0x0a = id'),
}
# Literals that cannot be pinned. The type byte 0x09 is no type of the R pieces, and the code uses
# them as view ids (findViewById / ButterKnife), but id is type 0x0a in the R pieces and aapt gives
# one type a single type id, so an id cannot sit at 0x7f09xxxx. Names from the binding fields are
# given for the report only; nothing is generated for them.
UNPINNABLE = {
    0x7f0900b3: ('id', 'btn_close_search', "PickBattleGameBottomSheet_ViewBinding: field 'mBtnCloseSearch'"),
    0x7f0900b4: ('id', 'btn_close', "Buy*/LoginNeeded/LockedCreatingBattles BottomSheet_ViewBinding: onCloseClick / onLeaderboardClick"),
    0x7f090125: ('id', 'game_name', "GameBottomSheet/NewGameBottomSheet/Reactions/GameOverBattleGames adapters: fields 'name', 'textGameName'"),
    0x7f09018f: ('id', 'divider', "GameStoryViewHolder_ViewBinding: field 'divider'"),
    0x7f09021b: ('id', 'imageGame', "GameStoryViewHolder_ViewBinding: field 'imageGame'"),
    0x7f0902e3: ('id', 'layoutEarlyAccessGame', "GameStoryViewHolder_ViewBinding"),
    0x7f0902f6: ('id', 'layoutGameTags', "GameStoryViewHolder_ViewBinding"),
    0x7f09030f: ('id', 'layoutNewGame', "GameStoryViewHolder_ViewBinding"),
    0x7f090321: ('id', 'layoutPremiumGame', "GameStoryViewHolder_ViewBinding"),
    0x7f090339: ('id', 'rankingLayoutRoot', "RankingsAdapter/RankingsGlobalRecyclerAdapter_ViewBinding: field 'layoutRoot'"),
    0x7f090354: ('id', 'layoutUpdatedGame', "GameStoryViewHolder_ViewBinding"),
    0x7f0903a4: ('id', 'rankingName', "GameRankingsRecyclerAdapter_ViewBinding: field 'name'"),
    0x7f090407: ('id', 'rootView', "CommentsAdapter(+_ViewBinding) 'rootView', GameOverBattleGamesAdapter 'mLayoutRoot'"),
    0x7f0904c9: ('id', 'textEarlyAccessCost', "GameStoryViewHolder_ViewBinding"),
    0x7f0904df: ('id', 'textGameName', "GameStoryViewHolder_ViewBinding"),
    0x7f0904e4: ('id', 'gamePlays', "GameStoryViewHolder_ViewBinding"),
    0x7f09051f: ('id', 'textPremiumCost', "GameStoryViewHolder_ViewBinding"),
    0x7f090523: ('id', 'ranking', "RankingsGlobalRecyclerAdapter_ViewBinding: field 'ranking'"),
    0x7f09052f: ('id', 'score', "RankingsAdapter_ViewBinding 'score'; GameRankingsActivity topStars/bottomStars"),
    0x7f09055d: ('id', 'textAuthor', "GameStoryViewHolder_ViewBinding"),
    0x7f09057a: ('id', 'tierProgressView', "GameBottomSheetAdapter_ViewBinding"),
}
NOT_IDS = {0x7fffffff}  # Int.MAX_VALUE in a comment (model/QuestSlotLocalizable.kt)
# Library R classes (androidx/..., coil/...) hold numbers too; they are generated per library from
# the final R.txt (build-tools/gen-lib-r.py) and are not pinned here.
LIB_R_DIRS = ('androidx/', 'coil/')

# Style parents that come from AppCompat/Material (merged later from the AARs); dropped for the
# framework-only aapt check.
STYLE_PARENTS = {
    'AppTheme': 'Theme.MaterialComponents.Light.NoActionBar',
    'AppTheme.Fullscreen': 'AppTheme',
    'AppTheme.TransparentStatusBar': 'AppTheme',
    'CustomBottomSheetDialogTheme': 'Theme.Design.Light.BottomSheetDialog',
    'CustomBottomSheetStyle': 'Widget.Design.BottomSheet.Modal',
    'MyDatePickerDialogTheme': 'Theme.MaterialComponents.Light.Dialog',
    'ThemeDialog': 'Theme.MaterialComponents.Light.Dialog',
    'ThemeMaterialCalendar': 'ThemeOverlay.MaterialComponents.MaterialCalendar',
}
LIBRARY_PARENTS = {p for p in STYLE_PARENTS.values() if p.split('.')[0] in ('Theme', 'ThemeOverlay', 'Widget')}

# Attribute formats: from how the custom views read them (getInt/getResourceId/getDrawable/...)
# or, where no reader is in the tree, guessed from the name. background/icon match the
# AppCompat/Material declarations of the same names (format="reference").
ATTR_FORMATS = {
    'anti_aliasing': 'boolean', 'background': 'reference', 'bar_type': 'integer',
    'bgColor': 'color', 'block_parallax_x': 'boolean', 'block_parallax_y': 'boolean',
    'borderDrawable': 'reference', 'buttonText': 'reference',
    'button_background_corners': 'integer', 'button_background_size': 'integer',
    'button_background_top_corners': 'integer', 'button_background_type': 'integer',
    'button_size': 'integer', 'button_state': 'integer', 'button_type': 'integer',
    'customFont': 'string', 'desaturateOnPress': 'boolean', 'fgColor': 'color',
    'forwardTiltOffset': 'float', 'icon': 'reference', 'iconRight': 'reference',
    'insetsForeground': 'reference|color', 'intensity': 'float', 'interpolation': 'integer',
    'layoutWidth': 'dimension', 'lucky_number': 'boolean', 'mask': 'reference',
    'maskDrawable': 'reference', 'maskHeight': 'dimension', 'maskWidth': 'dimension',
    'parallax_x': 'float', 'parallax_y': 'float', 'percent': 'float',
    'porterduffxfermode': 'string', 'reverse': 'integer', 'scaledIntensity': 'boolean',
    'small': 'boolean', 'startAngle': 'float', 'stripeText': 'string', 'text_color': 'color',
    'tiltSensitivity': 'float', 'titleSize': 'integer', 'titleText': 'string',
    'titleType': 'integer', 'updatePadding': 'boolean',
}
BROAD_FORMAT = 'reference|color|dimension|string|integer|float|boolean'

# Debian's aapt 1 (10.0.0) aborts with "First type is not attr!" unless the attr type is type 0x01
# or type slot 0x01 stays empty (ResourceTable::assignResourceIds). The R pieces have the aapt 2
# layout: anim 0x01, attr 0x04. The anim ids therefore cannot be kept under aapt 1; anim is pinned
# to a free type id instead (entry ids kept), so 0x01 stays empty. Set to None to pin anim as the R
# pieces have it (aapt 2, or an aapt 1 without that check).
ANIM_TYPE_FOR_AAPT1 = 0x17
# Type ids for types the build has but nothing pins (library resources), following the aapt 2
# order the R pieces use; any unpinned type would land in slot 0x01 and abort aapt 1 (see above).
# Used only by --verify --lib-res, in a pins file outside src/main/res.
AAPT2_TYPE_IDS = {'bool': 0x05, 'font': 0x09, 'integer': 0x0b, 'interpolator': 0x0c,
                  'layout': 0x0d, 'menu': 0x0e, 'mipmap': 0x0f, 'navigation': 0x10,
                  'plurals': 0x11, 'raw': 0x12, 'transition': 0x15}


def public_id(t, v):
    if t == 'anim' and ANIM_TYPE_FOR_AAPT1:
        return (v & 0xff00ffff) | (ANIM_TYPE_FOR_AAPT1 << 16)
    return v

DIMENS = {  # names without a number in them
    'base_side_margin': '16dp', 'bottom_sheet_radius': '16dp', 'default_padding': '16dp',
    'dot_big': '8dp', 'dot_small': '4dp', 'fontLetterSpacing': '0.5sp', 'tab_bar_height': '56dp',
    'text_big_more': '18sp', 'text_default': '14sp', 'text_normal_bigger': '16sp',
    'text_smaller': '12sp', 'text_title': '20sp',
}

# ISO 3166 alpha-2 code with its calling code, "calling,ISO" per item (the usual CountryCodes
# format; the tree has no reader of R.array.CountryCodes).
COUNTRY_CODES = ['1,US', '1,CA', '44,GB', '49,DE', '33,FR', '39,IT', '34,ES', '420,CZ', '421,SK',
                 '48,PL', '7,RU', '380,UA', '90,TR', '91,IN', '92,PK', '62,ID', '63,PH', '84,VN',
                 '81,JP', '82,KR', '86,CN', '55,BR', '52,MX', '54,AR', '234,NG', '27,ZA', '20,EG',
                 '61,AU']

XML_FILES = {
    # Google Analytics tracker configuration (read by the GA library, not by the app code).
    'app_tracker': '<resources>\n    <bool name="ga_autoActivityTracking">false</bool>\n'
                   '    <bool name="ga_reportUncaughtExceptions">false</bool>\n</resources>\n',
    # System trust anchors; cleartext allowed as the manifest has usesCleartextTraffic="true".
    'network_security_config': '<network-security-config>\n'
                               '    <base-config cleartextTrafficPermitted="true">\n'
                               '        <trust-anchors>\n'
                               '            <certificates src="system" />\n'
                               '        </trust-anchors>\n'
                               '    </base-config>\n'
                               '</network-security-config>\n',
    # androidx FileProvider paths (android:resource of the provider's meta-data).
    'provider_paths': '<paths>\n    <files-path name="files" path="." />\n'
                      '    <cache-path name="cache" path="." />\n'
                      '    <external-files-path name="external_files" path="." />\n</paths>\n',
}

NAMED_COLORS = {
    'white': 0xFFFFFF, 'black': 0x000000, 'red': 0xE53935, 'green': 0x43A047, 'blue': 0x1E88E5,
    'purple': 0x8E24AA, 'yellow': 0xFDD835, 'orange': 0xFB8C00, 'gold': 0xFFC107,
    'grey': 0x9E9E9E, 'gray': 0x9E9E9E, 'brown': 0x6D4C41, 'pink': 0xEC407A, 'azure': 0x007FFF,
    'mint': 0x3EB489, 'neon': 0x39FF14, 'lemon': 0xFFF700, 'lavender': 0xE6E6FA,
    'isabelline': 0xF4F0EC, 'silk': 0xF1E6D3, 'lipstick': 0xC41E3A, 'nickel': 0x727472,
    'gunmetal': 0x2A3439, 'dark_gunmetal': 0x1F262A, 'white_smoke': 0xF5F5F5,
    'caribbean_green': 0x00CC99, 'cool_grey': 0x8C92AC, 'outer_space': 0x414A4C,
    'silver_sand': 0xBFC1C2, 'spanish_gray': 0x989898, 'spanish_viridian': 0x007F5C,
    'magic_mint': 0xAAF0D1, 'medium_blue': 0x0000CD, 'medium_purple': 0x9370DB,
    'grass_green': 0x7CFC00, 'paypal': 0x003087, 'munsell': 0x00A877, 'swamp': 0x4A5D23,
    'mangolia': 0xF8F4FF, 'magnolia': 0xF8F4FF, 'lemonade': 0xFFF44F, 'teal': 0x008080,
    'streak': 0xFF6F00, 'coral': 0xFF7F50, 'transparent': None,
}
STATE_WORDS = ('pressed', 'selected', 'disabled', 'inactive', 'checked', 'focused', 'on', 'off')


# ---------------------------------------------------------------------------------------------
def parse_r_pieces(app_dir):
    """-> entries {type: [(name, value, file)]}, styleables {name: [attr ids]}."""
    entries, styleables = collections.OrderedDict(), collections.OrderedDict()
    for f in R_PIECES:
        s = open(os.path.join(app_dir, f), encoding='utf-8').read()
        s = re.sub(r'/\*.*?\*/', '', s, flags=re.S)
        s = re.sub(r'//[^\n]*', '', s)
        for cm in re.finditer(r'static final class (\w+)\s*\{', s):
            typ, i, depth = cm.group(1), cm.end(), 1
            while depth:
                depth += {'{': 1, '}': -1}.get(s[i], 0)
                i += 1
            body = s[cm.end():i - 1]
            for d in re.finditer(r'public static (?:final )?int(\[\])?\s+(.*?);', body, re.S):
                if d.group(1):
                    name, val = d.group(2).split('=', 1)
                    styleables[name.strip()] = [int(x, 0) for x in re.findall(r'0x[0-9a-fA-F]+|\d+', val)]
                    continue
                for part in d.group(2).split(','):
                    name, val = part.split('=')
                    entries.setdefault(typ, []).append((name.strip(), int(val.strip(), 0), f))
    return entries, styleables


def scan_literals(java_root):
    """-> {value: set of files} for 21xxxxxxxx literals in .java/.kt outside R pieces / library R."""
    found = collections.defaultdict(set)
    for dp, _, fs in os.walk(java_root):
        for fn in fs:
            if not fn.endswith(('.java', '.kt')):
                continue
            p = os.path.join(dp, fn)
            rel = os.path.relpath(p, java_root)
            if rel.startswith(LIB_R_DIRS) and fn == 'R.java':
                continue
            if os.path.dirname(rel) == PKG.replace('.', '/') and fn in R_PIECES:
                continue
            for v in re.findall(r'\b21\d{8}\b', open(p, encoding='utf-8', errors='replace').read()):
                found[int(v)].add(rel)
    return found


def h(name, salt=''):
    return int(hashlib.md5((salt + name).encode()).hexdigest(), 16)


def hash_rgb(name):
    x = h(name)
    # keep away from too dark / too light
    return tuple(40 + (x >> s) % 176 for s in (0, 8, 16))


def mix(a, b, t):
    return tuple(round(a[i] * (1 - t) + b[i] * t) for i in range(3))


def rgb_of(v):
    return ((v >> 16) & 255, (v >> 8) & 255, v & 255)


def base_rgb(name, known=None):
    """Colour for a name: a pinned colour or colour word inside it, else from the hash."""
    words = name.split('_')
    if known:  # longest pinned colour name contained in the name (as whole words)
        for n in sorted(known, key=len, reverse=True):
            nw = n.split('_')
            for i in range(len(words) - len(nw) + 1):
                if words[i:i + len(nw)] == nw:
                    return known[n][:3]
    for n in sorted(NAMED_COLORS, key=len, reverse=True):
        nw = n.split('_')
        for i in range(len(words) - len(nw) + 1):
            if words[i:i + len(nw)] == nw and NAMED_COLORS[n] is not None:
                return rgb_of(NAMED_COLORS[n])
    return hash_rgb(name)


def color_values(names):
    """-> {name: (r, g, b, a)} distinct plausible colours."""
    out, used = {}, set()
    for n in names:
        words = n.split('_')
        alpha = 255
        m = re.search(r'_(\d+)_percent', n)
        if m:
            alpha = round(int(m.group(1)) * 255 / 100)
        if n == 'transparent':
            rgb, alpha = (0, 0, 0), 0
        elif n in NAMED_COLORS and NAMED_COLORS[n] is not None:
            rgb = rgb_of(NAMED_COLORS[n])
        else:
            rgb = base_rgb(n)
            exact = re.sub(r'_\d+_percent$', '', n)
            if not (exact in NAMED_COLORS and NAMED_COLORS[exact] is not None):
                rgb = mix(rgb, hash_rgb(n), 0.25 if rgb != hash_rgb(n) else 0)
        if words[-1] in ('pressed',) or '_p_' in n:
            rgb = mix(rgb, (0, 0, 0), 0.2)
        if 'inactive' in words or 'disabled' in words:
            rgb = mix(rgb, (158, 158, 158), 0.6)
        val = rgb + (alpha,)
        salt = 0
        while val in used:  # keep every colour distinct
            salt += 1
            j = h(n, str(salt))
            val = tuple(min(255, max(0, c + (j >> (8 * i)) % 9 - 4)) for i, c in enumerate(rgb)) + (alpha,)
        used.add(val)
        out[n] = val
    return out


def hexcolor(c):
    r, g, b, a = c
    return '#%02X%02X%02X' % (r, g, b) if a == 255 else '#%02X%02X%02X%02X' % (a, r, g, b)


def drawable_colors(names, colors):
    out, used = {}, set()
    for n in names:
        words = n.split('_')
        states = [w for w in words if w in STATE_WORDS]
        core = '_'.join(w for w in words if w not in STATE_WORDS)
        rgb = mix(base_rgb(core, colors), hash_rgb(core), 0.2)
        for s in states:  # states of the same drawable get visibly different shades
            if s in ('pressed', 'selected', 'checked', 'focused', 'on'):
                rgb = mix(rgb, (0, 0, 0), 0.3)
            else:  # disabled / inactive / off
                rgb = mix(rgb, (190, 190, 190), 0.6)
        salt = 0
        while rgb in used:
            salt += 1
            j = h(n, str(salt))
            rgb = tuple(min(255, max(0, c + (j >> (8 * i)) % 13 - 6)) for i, c in enumerate(rgb))
        used.add(rgb)
        out[n] = rgb
    return out


def png(rgb, size=8):
    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    raw = b''.join(b'\x00' + bytes(rgb) * size for _ in range(size))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))


def readable(name):
    n = name
    while True:
        m = re.match(r'(text|title|msg)_(.+)', n)
        if not m:
            break
        n = m.group(2)
    words = [w for w in n.split('_') if w]
    s = ' '.join(words)
    s = re.sub(r'\b(we|you|they|i) (ve|re|ll|d)\b', r"\1'\2", s)
    s = re.sub(r'\b(don|doesn|can|won|isn|aren|didn) t\b', r"\1't", s)
    s = s[:1].upper() + s[1:]
    return s


def xml_text(s):
    s = s.replace('&', '&amp;').replace('<', '&lt;').replace('>', '&gt;')
    s = s.replace('\\', '\\\\').replace("'", "\\'").replace('"', '\\"')
    if s.startswith('@') or s.startswith('?'):
        s = '\\' + s
    return s


def anim_xml(name):
    """Minimal tween for an anim/ name."""
    n = name[5:] if name.startswith('anim_') else name
    parts = []
    if 'fade_in' in n:
        parts.append('<alpha android:fromAlpha="0" android:toAlpha="1" />')
    if 'fade_out' in n:
        parts.append('<alpha android:fromAlpha="1" android:toAlpha="0" />')
    if 'no_change' in n:
        parts.append('<alpha android:fromAlpha="1" android:toAlpha="1" />')
    if 'move_up' in n:
        parts.append('<translate android:fromYDelta="0" android:toYDelta="-100%" />')
    slide = {
        'slide_in_from_left': ('-100%', '0', 'X'), 'slide_from_left': ('-100%', '0', 'X'),
        'slide_from_right': ('100%', '0', 'X'), 'slide_out_to_left': ('0', '-100%', 'X'),
        'slide_out_to_right': ('0', '100%', 'X'), 'slide_to_left': ('0', '-100%', 'X'),
        'slide_to_right': ('0', '100%', 'X'), 'slide_down': ('-100%', '0', 'Y'),
        'slide_up': ('100%', '0', 'Y'), 'slide_in': ('100%', '0', 'Y'), 'slide_out': ('0', '100%', 'Y'),
    }
    for k in sorted(slide, key=len, reverse=True):
        if k in n:
            a, b, ax = slide[k]
            parts.append('<translate android:from%sDelta="%s" android:to%sDelta="%s" />' % (ax, a, ax, b))
            break
    pivot = 'android:pivotX="50%" android:pivotY="50%"'
    if 'rotate' in n:
        a, b = ('360', '0') if 'reverse' in n else ('0', '360')
        parts.append('<rotate android:fromDegrees="%s" android:toDegrees="%s" %s />' % (a, b, pivot))
    scale = None
    if 'scale_up' in n or 'zoom_in' in n:
        scale = ('0.5', '1', '0.5', '1')
    elif 'zoom_out' in n:
        scale = ('1', '0.5', '1', '0.5')
    elif 'pulse' in n or 'change_number' in n:
        scale = ('1', '1.1', '1', '1.1')
    elif 'stamp' in n:
        scale = ('2', '1', '2', '1')
    m = re.search(r'increase_(\d+)', n)
    if m:
        f = '%g' % (1 + int(m.group(1)) / 100)
        scale = ('1', f, '1', f)
    if scale:
        rep = ' android:repeatCount="1" android:repeatMode="reverse"' if ('pulse' in n or 'change_number' in n) else ''
        parts.append('<scale android:fromXScale="%s" android:toXScale="%s" android:fromYScale="%s" '
                     'android:toYScale="%s" %s%s />' % (scale[0], scale[1], scale[2], scale[3], pivot, rep))
    if not parts:
        parts.append('<alpha android:fromAlpha="1" android:toAlpha="1" />')
    dur = '400' if ('bounce' in n or 'stamp' in n) else '250'
    interp = ' android:interpolator="@android:anim/overshoot_interpolator"' if 'bounce' in n else ''
    body = '\n'.join('    ' + p for p in parts)
    return ('<?xml version="1.0" encoding="utf-8"?>\n'
            '<set xmlns:android="http://schemas.android.com/apk/res/android"\n'
            '    android:duration="%s"%s>\n%s\n</set>\n' % (dur, interp, body))


def animator_xml(name):
    a, b = ('-100', '0') if 'slide_down' in name else ('100', '0')
    return ('<?xml version="1.0" encoding="utf-8"?>\n'
            '<objectAnimator xmlns:android="http://schemas.android.com/apk/res/android"\n'
            '    android:duration="250"\n    android:propertyName="translationY"\n'
            '    android:valueFrom="%s"\n    android:valueTo="%s"\n    android:valueType="floatType" />\n' % (a, b))


def dimen_value(name):
    if name in DIMENS:
        return DIMENS[name]
    unit = 'sp' if name.startswith('text') or 'font' in name.lower() else 'dp'
    m = re.search(r'(\d+)(dp|sp)?$', name) or re.search(r'_(\d+)(dp|sp)?_', name)
    return (m.group(1) + (m.group(2) or unit)) if m else '8' + unit


def style_name(r_name, pinned_styles):
    """R field -> style name: underscores are dots in R.style names (AppTheme_Fullscreen)."""
    return r_name.replace('_', '.')


# ---------------------------------------------------------------------------------------------
HAND_WRITTEN = '    <!-- Written by hand from here on'


def write(path, text, mode='w'):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    if mode == 'w' and os.path.exists(path):  # a values file keeps its hand-written entries
        old = open(path, encoding='utf-8').read()
        if HAND_WRITTEN in old:
            tail = old[old.index(HAND_WRITTEN):old.rindex('</resources>')]
            text = text[:text.rindex('</resources>')] + '\n' + tail + '</resources>\n'
    with open(path, mode) as f:
        f.write(text)


def values_file(items):
    return '<?xml version="1.0" encoding="utf-8"?>\n<!-- generated by build-tools/gen-pinned-res.py -->\n<resources>\n' + \
        ''.join('    %s\n' % i for i in items) + '</resources>\n'


def collect(basedir):
    app_dir = os.path.join(basedir, 'src/main/java', PKG.replace('.', '/'))
    entries, styleables = parse_r_pieces(app_dir)
    pinned = collections.OrderedDict()  # (type, name) -> (value, source)
    for t, lst in entries.items():
        if t == 'styleable':
            continue
        for n, v, f in lst:
            if (t, n) in pinned and pinned[(t, n)][0] != v:
                sys.exit('conflict: %s/%s pinned to %#x and %#x' % (t, n, pinned[(t, n)][0], v))
            pinned[(t, n)] = (v, f)
    by_value = {v: k for k, (v, _) in pinned.items()}
    type_ids = collections.defaultdict(set)
    for (t, n), (v, _) in pinned.items():
        type_ids[t].add((v >> 16) & 0xff)
    tt_type = {list(s)[0]: t for t, s in type_ids.items()}
    lits = scan_literals(os.path.join(basedir, 'src/main/java'))
    unresolved, unpinnable = [], []
    for v, files in sorted(lits.items()):
        if v in NOT_IDS:
            continue
        if v in by_value:
            continue  # the R-piece entry
        if v in UNPINNABLE:
            unpinnable.append((v, UNPINNABLE[v], files))
            continue
        if v not in LITERALS:
            unresolved.append((v, files))
            continue
        t, n, why = LITERALS[v]
        tt = (v >> 16) & 0xff
        if tt in tt_type and tt_type[tt] != t:
            sys.exit('literal %#x: type byte %#x is %s in the R pieces, table says %s' % (v, tt, tt_type[tt], t))
        if (t, n) in pinned:
            sys.exit('literal %#x: name %s/%s already pinned' % (v, t, n))
        pinned[(t, n)] = (v, 'literal: ' + why)
        by_value[v] = (t, n)
    return entries, styleables, pinned, lits, unresolved, unpinnable


def generate(basedir):
    entries, styleables, pinned, lits, unresolved, unpinnable = collect(basedir)
    res = os.path.join(basedir, 'src/main/res')
    # only our own files are replaced; res/ may hold other resources
    by_type = collections.defaultdict(list)
    for (t, n), (v, _) in pinned.items():
        by_type[t].append((n, v))

    # public.xml
    pub = []
    for (t, n), (v, _) in sorted(pinned.items(), key=lambda kv: kv[1][0]):
        rn = style_name(n, None) if t == 'style' else n
        pub.append('<public type="%s" name="%s" id="0x%08x" />' % (t, rn, public_id(t, v)))
    write(os.path.join(res, 'values/public.xml'), values_file(pub))

    write(os.path.join(res, 'values/ids.xml'),
          values_file('<item type="id" name="%s" />' % n for n, _ in by_type['id']))

    # attrs + declare-styleable
    attr_by_id = {v: n for n, v in by_type['attr']}
    items = ['<attr name="%s" format="%s" />' % (n, ATTR_FORMATS.get(n, BROAD_FORMAT)) for n, _ in by_type['attr']]
    idx = {}
    for n, v, _ in entries.get('styleable', []):
        idx[n] = v
    for s, ids in styleables.items():
        names = [attr_by_id.get(i) for i in ids]
        if None in names:
            sys.exit('styleable %s lists an attr id missing from R.attr' % s)
        order = sorted(range(len(ids)), key=lambda k: idx.get('%s_%s' % (s, names[k]), k))
        for pos, k in enumerate(order):
            want = idx.get('%s_%s' % (s, names[k]))
            if want is not None and want != k:
                sys.exit('styleable %s: index %s_%s=%d but the array has it at %d' % (s, s, names[k], want, k))
        if not ids:
            items.append('<declare-styleable name="%s" />' % s)
        else:
            items.append('<declare-styleable name="%s">' % s)
            items += ['    <attr name="%s" />' % names[k] for k in order]
            items.append('</declare-styleable>')
    write(os.path.join(res, 'values/attrs.xml'), values_file(items))

    write(os.path.join(res, 'values/strings.xml'),
          values_file('<string name="%s">%s</string>' % (n, xml_text(readable(n))) for n, _ in by_type['string']))

    colors = color_values([n for n, _ in by_type['color']])
    write(os.path.join(res, 'values/colors.xml'),
          values_file('<color name="%s">%s</color>' % (n, hexcolor(colors[n])) for n, _ in by_type['color']))

    write(os.path.join(res, 'values/dimens.xml'),
          values_file('<dimen name="%s">%s</dimen>' % (n, dimen_value(n)) for n, _ in by_type['dimen']))

    st = []
    style_names = {style_name(n, None) for n, _ in by_type['style']}
    for n, _ in by_type['style']:
        sn = style_name(n, None)
        prefix = sn.rsplit('.', 1)[0] if '.' in sn else None
        # dotted child of a pinned style inherits from it; otherwise no parent unless listed
        parent = STYLE_PARENTS.get(sn, prefix if prefix in style_names else '')
        st.append('<style name="%s" parent="%s" />' % (sn, parent))
    write(os.path.join(res, 'values/styles.xml'), values_file(st))

    arr = []
    for n, _ in by_type['array']:
        vals = COUNTRY_CODES if n == 'CountryCodes' else [readable(n)]
        arr.append('<string-array name="%s">' % n)
        arr += ['    <item>%s</item>' % xml_text(x) for x in vals]
        arr.append('</string-array>')
    write(os.path.join(res, 'values/arrays.xml'), values_file(arr))

    for n, _ in by_type['anim']:
        write(os.path.join(res, 'anim', n + '.xml'), anim_xml(n))
    for n, _ in by_type['animator']:
        write(os.path.join(res, 'animator', n + '.xml'), animator_xml(n))
    for n, _ in by_type['xml']:
        body = XML_FILES.get(n, '<resources />\n')
        write(os.path.join(res, 'xml', n + '.xml'), '<?xml version="1.0" encoding="utf-8"?>\n' + body)

    dcol = drawable_colors([n for n, _ in by_type['drawable']], colors)
    value_drawables = []
    for n, _ in by_type['drawable']:
        if n == 'abc_vector_test':
            # AppCompat checks that this one inflates to a VectorDrawable; keep it a vector.
            write(os.path.join(res, 'drawable', n + '.xml'),
                  '<?xml version="1.0" encoding="utf-8"?>\n'
                  '<vector xmlns:android="http://schemas.android.com/apk/res/android"\n'
                  '    android:width="24dp" android:height="24dp"\n'
                  '    android:viewportWidth="24" android:viewportHeight="24">\n'
                  '    <path android:fillColor="#%02X%02X%02X" android:pathData="M0,0h24v24h-24z" />\n'
                  '</vector>\n' % dcol[n])
        elif not re.fullmatch(r'[a-z0-9_]+', n) or n in colors:
            # file names must be lower case: a colour drawable in values instead
            value_drawables.append('<drawable name="%s">#%02X%02X%02X</drawable>' % ((n,) + dcol[n]))
        else:
            write(os.path.join(res, 'drawable-nodpi', n + '.png'), png(dcol[n]), 'wb')
    write(os.path.join(res, 'values/drawables.xml'), values_file(value_drawables))

    for t in by_type:
        if t not in ('id', 'attr', 'string', 'color', 'dimen', 'style', 'array', 'anim', 'animator', 'xml', 'drawable'):
            sys.exit('no generator for type %s' % t)
    return entries, styleables, pinned, lits, unresolved, unpinnable


# ---------------------------------------------------------------------------------------------
def parse_rtxt(path):
    syms, arrays = {}, {}
    for line in open(path):
        p = line.split(None, 3)
        if len(p) < 4:
            continue
        if p[0] == 'int[]':
            arrays[p[2]] = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', p[3])]
        else:
            syms[(p[1], p[2])] = int(p[3].strip(), 0)
    return syms, arrays


def parse_rjava(path):
    s = open(path).read()
    syms, arrays = {}, {}
    for cm in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', s, re.S):
        t = cm.group(1)
        for m in re.finditer(r'public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|-?\d+);', cm.group(2)):
            syms[(t, m.group(1))] = int(m.group(2), 0)
        for m in re.finditer(r'public static final int\[\] (\w+) = \{(.*?)\};', cm.group(2), re.S):
            arrays[m.group(1)] = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
    return syms, arrays


def check(entries, styleables, pinned, gen_java, rtxt):
    bad = []
    for label, (syms, arrays) in (('R.java', parse_rjava(gen_java)), ('R.txt', parse_rtxt(rtxt))):
        for (t, n), (v, _) in pinned.items():
            got = syms.get((t, n))
            if got != public_id(t, v):
                bad.append('%s: %s/%s = %s, pinned %#x' % (label, t, n, hex(got) if got is not None else 'missing', v))
        for n, v, _ in entries.get('styleable', []):
            got = syms.get(('styleable', n))
            if got != v:
                bad.append('%s: styleable index %s = %s, R piece %d' % (label, n, got, v))
        for s, ids in styleables.items():
            if arrays.get(s) != ids:
                bad.append('%s: styleable %s = %s, R piece %s' % (label, s, arrays.get(s), ids))
    return bad


def run_aapt(manifest, res_dirs, gen, symdir):
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest]
    for d in res_dirs:
        cmd += ['-S', d]
    cmd += ['-I', FRAMEWORK, '-J', gen, '--output-text-symbols', symdir]
    p = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, universal_newlines=True)
    return p.returncode, p.stdout, cmd


def type_pins(lib_dirs, pinned_types):
    """One <public> per type that only the libraries have, so that no type lands in slot 0x01."""
    names = collections.defaultdict(set)
    for lib in lib_dirs:
        for d in os.listdir(lib):
            base = d.split('-')[0]
            for f in os.listdir(os.path.join(lib, d)):
                p = os.path.join(lib, d, f)
                if base != 'values':
                    names[base].add(f.split('.')[0])
                    continue
                t = open(p, encoding='utf-8').read()
                for m in re.finditer(r'<(item|bool|integer|plurals|string-array|integer-array|array|fraction)\b([^>]*)>', t):
                    nm = re.search(r'name="([^"]+)"', m.group(2))
                    ty = re.search(r'type="([^"]+)"', m.group(2))
                    tag = ty.group(1) if m.group(1) == 'item' and ty else m.group(1)
                    tag = 'array' if tag.endswith('array') else tag
                    if nm and tag != 'item':
                        names[tag].add(nm.group(1))
    used = {0x01} | set(AAPT2_TYPE_IDS.values()) | {0x01, 0x02, 0x03, 0x04, 0x06, 0x07, 0x08, 0x0a, 0x13, 0x14, 0x16}
    if ANIM_TYPE_FOR_AAPT1:
        used.add(ANIM_TYPE_FOR_AAPT1)
    out, nxt = [], max(used) + 1
    for t in sorted(names):
        if t in pinned_types or not names[t]:
            continue
        tid = AAPT2_TYPE_IDS.get(t)
        if tid is None:
            tid, nxt = nxt, nxt + 1
        out.append('<public type="%s" name="%s" id="0x7f%02x0000" />' % (t, sorted(names[t])[0], tid))
    return out


def verify(basedir, result, lib_res, work='/tmp/pinned'):
    entries, styleables, pinned, *_ = result
    res = os.path.join(basedir, 'src/main/res')
    os.makedirs(work, exist_ok=True)
    manifest = os.path.join(work, 'AndroidManifest.xml')
    write(manifest, '<?xml version="1.0" encoding="utf-8"?>\n'
                    '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="%s" />\n' % PKG)
    ok = True
    # 1. framework only: copy with the library style parents dropped
    fw_res = os.path.join(work, 'res-framework-only')
    shutil.rmtree(fw_res, ignore_errors=True)
    shutil.copytree(res, fw_res)
    sp = os.path.join(fw_res, 'values/styles.xml')
    t = open(sp).read()
    for p in LIBRARY_PARENTS:
        t = t.replace('parent="%s"' % p, 'parent=""')
    write(sp, t)
    runs = [('framework only', [fw_res], os.path.join(work, 'gen'), work)]
    if lib_res:
        libs = sorted(os.path.join(lib_res, d) for d in os.listdir(lib_res) if os.path.isdir(os.path.join(lib_res, d)))
        pins = type_pins(libs, {t for t, _ in pinned})
        pin_dir = os.path.join(work, 'type-pins')
        shutil.rmtree(pin_dir, ignore_errors=True)
        write(os.path.join(pin_dir, 'values/public.xml'), values_file(pins))
        print('type pins for library-only types (%s): %s' % (pin_dir, ', '.join(
            re.search(r'type="(\w+)"', p).group(1) for p in pins)))
        runs.append(('with %d library res dirs + type pins' % len(libs), [res, pin_dir] + libs,
                     os.path.join(work, 'gen-lib'), os.path.join(work, 'lib')))
    for label, dirs, gen, symdir in runs:
        os.makedirs(symdir, exist_ok=True)
        rc, out, cmd = run_aapt(manifest, dirs, gen, symdir)
        print('== aapt (%s): rc=%d' % (label, rc))
        if rc:
            print(out[-4000:])
            ok = False
            continue
        bad = check(entries, styleables, pinned,
                    os.path.join(gen, PKG.replace('.', '/'), 'R.java'), os.path.join(symdir, 'R.txt'))
        print('   %d pinned names + %d styleables checked in R.java and R.txt: %d mismatches'
              % (len(pinned), len(styleables), len(bad)))
        for b in bad[:50]:
            print('   ' + b)
        ok = ok and not bad
    return ok


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('--basedir', default=os.path.dirname(HERE))
    ap.add_argument('--verify', action='store_true')
    ap.add_argument('--lib-res')
    ap.add_argument('--type-pins', metavar='DIR',
                    help='with --lib-res: write DIR/values/public.xml pinning the library-only types '
                         '(an extra -S dir for aapt 1), then stop')
    a = ap.parse_args()
    if a.type_pins:
        entries, styleables, pinned, *_ = collect(a.basedir)
        libs = sorted(os.path.join(a.lib_res, d) for d in os.listdir(a.lib_res)
                      if os.path.isdir(os.path.join(a.lib_res, d)))
        write(os.path.join(a.type_pins, 'values/public.xml'), values_file(type_pins(libs, {t for t, _ in pinned})))
        return
    result = generate(a.basedir)
    entries, styleables, pinned, lits, unresolved, unpinnable = result
    counts = collections.Counter(t for t, _ in pinned)
    print('pinned: %d (%s); styleables: %d' % (len(pinned), ', '.join('%s %d' % kv for kv in sorted(counts.items())),
                                               len(styleables)))
    print('literals outside the R pieces: %d distinct (%d from R pieces, %d resolved by name, %d unpinnable, %d not ids)'
          % (len(lits), sum(1 for v in lits if v in {p[0] for k, p in pinned.items() if not p[1].startswith('literal')}),
             sum(1 for v in lits if v in LITERALS), len(unpinnable), sum(1 for v in lits if v in NOT_IDS)))
    for v, (t, n, why), files in unpinnable:
        print('  unpinnable %#x (%s/%s): %s' % (v, t, n, why))
    if unresolved:
        for v, files in unresolved:
            print('  UNRESOLVED literal %#x in %s' % (v, ', '.join(sorted(files))))
        sys.exit(1)
    if a.verify:
        sys.exit(0 if verify(a.basedir, result, a.lib_res) else 1)


if __name__ == '__main__':
    main()
