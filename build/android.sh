#!/usr/bin/env bash
# Android step of the Maven build, run by exec-maven-plugin at generate-sources:
#   build/android.sh <basedir> <android-all.jar>
#  0. copies src/main/java and stubs/java into target/build-src, less the files that
#     held-out.txt names (a line ending in / holds a whole folder);
#  1. unpacks every AAR that dependency:build-classpath listed into target/aar/<group>_<name>,
#     and its classes.jar + libs/*.jar into target/classes (fixing the few aapt2-only
#     constructs that aapt v1 rejects);
#  2. links src/main/res + every AAR's res/ with Debian's aapt v1 against Debian's
#     framework-res.apk (API 29) -> target/resources.ap_ and target/R.txt. The app's own
#     R.java stays the compiled R: its ids are pinned in aapt by a generated public.xml and
#     checked against aapt's result;
#  3. writes one R.java per library package (and for EXTRA_R_PACKAGES) into target/generated-sources/r;
#  4. writes com/android/tools/test_config.properties for Robolectric (binary resources).
set -euo pipefail
BASE=$(cd "$1" && pwd)
APP_R=skip
ANDROID_ALL=${2:-}
# packages whose code imports an R that no AAR makes: they get the whole table, as aapt --extra-packages
EXTRA_R_PACKAGES="com.galtatec.baseutils com.ixvavik.ad.gromore com.fenvero.common"
T=$BASE/target
LIST=$T/aar-classpath.txt
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_PKG=$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)
RDIR=$T/generated-sources/r
APK=$T/resources.ap_

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW not found: apt-get install android-framework-res" >&2; exit 1; }
mkdir -p "$T/aar" "$T/classes" "$RDIR" "$T/test-classes/com/android/tools"

# ---- 0. sources less held-out.txt -----------------------------------------------------------------
rm -rf "$T/build-src" "$T/stubs-src"; mkdir -p "$T/build-src" "$T/stubs-src"
cp -r "$BASE/src/main/java/." "$T/build-src/"
[ -d "$BASE/stubs/java" ] && cp -r "$BASE/stubs/java/." "$T/stubs-src/"
grep -v '^[[:space:]]*\(#\|$\)' "$BASE/held-out.txt" | while read -r held; do
  case "$held" in
    src/main/java/*) rm -rf "${T:?}/build-src/${held#src/main/java/}" ;;
    stubs/java/*) rm -rf "${T:?}/stubs-src/${held#stubs/java/}" ;;
  esac
done
cp -r "$T/stubs-src/." "$T/build-src/"

# ---- framework attrs that Debian's API-29 framework-res.apk lacks (android:lStar, ...) ----------
# They are dropped from <declare-styleable>s before aapt and put back into the R arrays afterwards
# with their real ids from android-all's android.R$attr (styleables exist only in R classes).
if [ ! -s "$T/fw-attrs.txt" ]; then
  "$AAPT" dump resources "$FW" | awk '/spec resource 0x0101/ {split($4,a,"/"); if (a[1]=="android:attr") {sub(/:$/,"",a[2]); print a[2]}}' \
    | sort -u > "$T/fw-attrs.txt"
fi
if [ ! -s "$T/android-attr-ids.txt" ] && [ -f "$ANDROID_ALL" ]; then
  javap -constants -cp "$ANDROID_ALL" 'android.R$attr' \
    | perl -ne 'printf "%s 0x%08x\n", $1, $2 if /static final int (\w+) = (\d+);/' > "$T/android-attr-ids.txt"
fi

# ---- 1. unpack AARs -------------------------------------------------------------------------------
# a changed AAR list (version bump, removal) invalidates everything unpacked into target/classes
if ! cmp -s "$LIST" "$T/aar/.list"; then
  rm -rf "$T/aar" "$T/classes"; mkdir -p "$T/aar" "$T/classes"; cp "$LIST" "$T/aar/.list"
fi
declare -A rtxt_of=(); res_args=(); pkgs=()
inputs=("$MANIFEST" "$BASE/src/main/res" "$BASE/src/main/assets" "$LIST" "$0" "$BASE/pom.xml")
inputs+=("$BASE/src/main/java/${APP_PKG//.//}/R.java")
IFS=: read -ra aars < "$LIST" || true
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  grp=$(basename "$(dirname "$(dirname "$(dirname "$aar")")")")
  d=$T/aar/${grp}_$(basename "$aar" .aar)
  if [ ! -f "$d/.unpacked" ] || [ "$aar" -nt "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"
    done
    if [ -d "$d/res" ]; then
      # aapt v1 fixups (aapt2 accepts these):
      #  - <id name="x"/> shorthand (lifecycle, savedstate) -> <item type="id" name="x"/>
      #  - <dimen name="x">30%</dimen> (material 1.12): "Fraction types not allowed" -> <item type="dimen" format="fraction">
      #  - <attr name="android:x" format=".."/> in a declare-styleable (constraintlayout 2.1):
      #    'Attribute "android:x" has already been defined' -> drop the meaningless format
      #  - <attr name="android:x"/> unknown to the API-29 framework (core >= 1.7: lStar):
      #    dropped here, recorded in missing-attrs.txt, re-added to R after aapt
      find "$d/res" -path '*/values*/*.xml' -print0 | FW_ATTRS="$T/fw-attrs.txt" MISSING="$d/missing-attrs.txt" \
        xargs -0 -r perl -i -ne '
          BEGIN { open(F, $ENV{FW_ATTRS}) or die; while (<F>) { chomp; $fw{$_}=1 } close F;
                  open(M, ">>", $ENV{MISSING}) or die }
          s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
          s{<dimen\s+name="([^"]+)"\s*>\s*(-?[\d.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
          s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>}{<attr name="$1"/>}g;
          s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>}{<attr name="$1"/>}g;
          $sty = $1 if /<declare-styleable\s+name="([^"]+)"/;
          if (/^\s*<attr\s+name="android:(\w+)"\s*\/>\s*$/ && !$fw{$1}) { print M "$sty $1\n"; next }
          print;'
      # res dirs for API > 29 (values-v31, color-v31, ...: dynamic colors, android:lStar, @android:color/system_*)
      # cannot link against the API-29 framework: drop them (the unqualified fallbacks remain)
      find "$d/res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
      # <macro name="m">value</macro> (aapt2 only; material >= 1.8): inline every @macro/m, drop macros
      if grep -rqs '<macro ' "$d/res"; then
        find "$d/res" -name '*.xml' -print0 | xargs -0 -r grep -h '<macro ' | perl -ne 'print "$1\t$2\n" if /<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/' > "$d/macros.tsv"
        find "$d/res" -name '*.xml' -print0 | MACROS="$d/macros.tsv" xargs -0 -r perl -i -pe '
          BEGIN { open(F, $ENV{MACROS}) or die; while (<F>) { chomp; my ($k,$v)=split /\t/, $_, 2; $m{$k}=$v } close F }
          $_ = "" if /^\s*<macro\s.*<\/macro>\s*$/;
          for my $i (1..5) { s{\@macro/([\w.]+)}{exists $m{$1} ? $m{$1} : die "unknown macro $1\n"}ge }'
      fi
      # aapt v1 rejects forward references (@id/x above the @+id/x that defines it: material's
      # layouts). Declare every id of the AAR's R.txt that its values don't declare already.
      if [ -s "$d/R.txt" ]; then
        declared=$(find "$d/res" -path '*/values*/*.xml' -print0 | xargs -0 -r cat \
          | perl -ne 'while(/<item\b[^>]*>/g){my $t=$&; print "$1\n" if $t=~/type="id"/ && $t=~/name="([^"]+)"/}')
        mkdir -p "$d/res/values"
        { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
          awk -v decl="$declared" 'BEGIN{n=split(decl,a,"\n");for(i=1;i<=n;i++)skip[a[i]]=1}
               $2=="id" && !($3 in skip){print "    <item type=\"id\" name=\"" $3 "\"/>"}' "$d/R.txt"
          echo '</resources>'; } > "$d/res/values/aapt1_ids.xml"
      fi
    fi
    touch "$d/.unpacked"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  # one R class per library package with symbols; none for a package whose R.java is in src
  if [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && [ -s "$d/R.txt" ] && [ -f "$T/build-src/${p//.//}/R.java" ]; then
    echo "aapt: WARNING: ${p//.//}/R.java is in the build: no R generated for $p; its ids must match aapt's (target/R.txt)" >&2
  elif [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && [ -s "$d/R.txt" ]; then
    [ -n "${rtxt_of[$p]:-}" ] || pkgs+=("$p")
    rtxt_of[$p]="${rtxt_of[$p]:-} $d/R.txt"
  fi
done

# own R.java -> R.txt-like lines ("int <type> <name> 0x.." / "int[] styleable <name> { 0x.., }")
rjava_symbols() {
  awk '
    function num(n,  i,r) { n=tolower(n""); if (n !~ /^0x/) return n+0
                            r=0; for (i=3;i<=length(n);i++) r=r*16+index("0123456789abcdef",substr(n,i,1))-1; return r }
    function hex(n) { return sprintf("0x%08x", num(n)) }
    /[ \t]class[ \t]+[A-Za-z_0-9]+[ \t]*\{/ { match($0,/class[ \t]+[A-Za-z_0-9]+/); c=substr($0,RSTART,RLENGTH)
                                            sub(/class[ \t]+/,"",c); t=c; next }
    /static[ \t]+(final[ \t]+)?int\[\][ \t]+[A-Za-z_0-9]+[ \t]*=/ {
        match($0,/int\[\][ \t]+[A-Za-z_0-9]+/); nm=substr($0,RSTART,RLENGTH); sub(/int\[\][ \t]+/,"",nm)
        b=$0; sub(/^[^{]*\{/,"",b); sub(/\}.*$/,"",b); gsub(/[ \t]/,"",b); nv=split(b,vs,","); out=""
        for(i=1;i<=nv;i++) if (vs[i]!="") out=out (out==""?"":", ") hex(vs[i])
        print "int[] " t " " nm " { " out " }"; next }
    /static[ \t]+(final[ \t]+)?int[ \t]+[A-Za-z_0-9]+[ \t]*=[ \t]*(0[xX][0-9a-fA-F]+|[0-9]+)[ \t]*;/ {
        match($0,/int[ \t]+[A-Za-z_0-9]+/); nm=substr($0,RSTART,RLENGTH); sub(/int[ \t]+/,"",nm)
        v=$0; sub(/^[^=]*=[ \t]*/,"",v); sub(/[ \t]*;.*$/,"",v)
        print "int " t " " nm " " (t=="styleable" ? num(v) : hex(v)) }' "$1"
}

# R.txt -> R.java. $1 package, $2 "final " or "", $3 R.txt, [$4.. keys filter]
write_r() {
  local pkg=$1 fin=$2 rtxt=$3; shift 3
  local out=$RDIR/${pkg//.//}/R.java; mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" -v fin="$fin" -v filtered="$#" '
    FILENAME==ARGV[1] { k=$2" "$3; v=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /,"",v); val[k]=v; arr[k]=($1=="int[]")
                        if (!filtered) add(k, $2, $3); next }
    { k=$2" "$3; if ((k in val) && !(k in seen)) add(k, $2, $3) }
    function add(k, t, n) { seen[k]=1; if (!(t in body)) order[++nt]=t
        body[t]=body[t] "        public static " fin (arr[k] ? "int[] " : "int ") n " = " val[k] ";\n" }
    END { print "package " pkg ";\n\n/** Generated from aapt R.txt by build/android.sh. */\npublic final class R {\n    private R() {}"
          for (i=1;i<=nt;i++) { t=order[i]; print "    public static final class " t " {\n        private " t "() {}"; printf "%s", body[t]; print "    }" }
          print "}" }' "$rtxt" "$@" > "$out"
}

# ---- 2./3. aapt + R classes (skipped when no input changed) -------------------------------------
stamp=$T/aapt.stamp
if [ -f "$stamp" ] && [ -f "$APK" ] && [ "$(cat "$stamp")" = "$APP_R" ] \
   && [ -z "$(find "${inputs[@]}" -newer "$stamp" 2>/dev/null | head -1)" ]; then
  echo "aapt: up to date"
else
  rm -rf "$RDIR" "$T/aapt-app-r"; mkdir -p "$RDIR" "$T/aapt-app-r"
  assets=(); [ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
  app_res=(); [ -d "$BASE/src/main/res" ] && app_res=(-S "$BASE/src/main/res")
  # pass 1 (no pins) tells which of the own R.java's resources the res folders define; pass 2 pins
  # those, and every view id of R.java (ids.xml: ids that only a layout's @+id creates are unknown
  # when public.xml is read). aapt v1 aborts with "First type is not attr!" unless attr is 0x7f01.
  rjava_symbols "$BASE/src/main/java/${APP_PKG//.//}/R.java" > "$T/own-R.txt"
  mkdir -p "$T/pass1" "$T/generated-res/public/values"
  "$AAPT" package -f -m --auto-add-overlay --no-crunch -M "$MANIFEST" -I "$FW" \
      "${app_res[@]}" "${res_args[@]}" "${assets[@]}" -J "$T/pass1" --output-text-symbols "$T/pass1"
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    awk 'FNR==NR { have[$2" "$3]=1; next }
         $1=="int" && $2!="styleable" && ($2=="id" || ($2" "$3) in have) {printf "    <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", $2, $3, $4}' "$T/pass1/R.txt" "$T/own-R.txt"
    echo '</resources>'; } > "$T/generated-res/public/values/public.xml"
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    awk '$1=="int" && $2=="id" {printf "    <item type=\"id\" name=\"%s\"/>\n", $3}' "$T/own-R.txt"
    echo '</resources>'; } > "$T/generated-res/public/values/ids.xml"
  pub=(-S "$T/generated-res/public")
  "$AAPT" package -f -m --auto-add-overlay --no-crunch \
      -M "$MANIFEST" -I "$FW" \
      "${pub[@]}" "${app_res[@]}" "${res_args[@]}" "${assets[@]}" \
      -J "$T/aapt-app-r" --output-text-symbols "$T" \
      -F "$APK"

  # put the dropped newer framework attrs back into the styleable arrays of R.txt
  cat "$T"/aar/*/missing-attrs.txt 2>/dev/null | sort -u > "$T/missing-attrs.txt" || true
  if [ -s "$T/missing-attrs.txt" ]; then
    [ -s "$T/android-attr-ids.txt" ] || { echo "need android-all.jar (3rd argument) for: $(cat "$T/missing-attrs.txt")" >&2; exit 1; }
    perl -i -e '
      open(I, $ARGV[0]) or die; while (<I>) { my ($n,$id)=split; $id{$n}=hex($id) } close I;
      open(M, $ARGV[1]) or die; while (<M>) { my ($s,$a)=split; die "no id for android:$a\n" unless exists $id{$a}; push @{$add{$s}}, $a } close M;
      open(R, $ARGV[2]) or die; my @l=<R>; close R;
      my (%old, %new);
      for (@l) { if (/^int\[\] styleable (\w+) \{ (.*) \}$/ && $add{$1}) { my $s=$1; my @ids=map { hex($_) } grep { length } split(/,\s*/, $2);
          my @all = sort { $a <=> $b } (@ids, map { $id{$_} } @{$add{$s}});
          my %pos; @pos{@all} = (0..$#all); $old{$s}=[@ids]; $new{$s}=\%pos;
          $_ = "int[] styleable $s { " . join(", ", map { sprintf("0x%08x", $_) } @all) . " }\n" } }
      for (@l) { if (/^int styleable (\w+) (\d+)$/) { my ($n,$i)=($1,$2);
          for my $s (keys %new) { if (index($n, "${s}_")==0 && $i < @{$old{$s}}) {
              my $p=$new{$s}{$old{$s}[$i]}; if (defined $p) { $_="int styleable $n $p\n"; last } } } } }
      for my $s (keys %new) { push @l, "int styleable ${s}_android_$_ $new{$s}{$id{$_}}\n" for @{$add{$s}} }
      open(R, ">", $ARGV[2]) or die; print R @l; close R;' \
      "$T/android-attr-ids.txt" "$T/missing-attrs.txt" "$T/R.txt"
  fi

  # every id/array of the own R.java that aapt defines must equal what aapt assigned
  awk 'FNR==NR { v=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /,"",v); gsub(/[{} ]/,"",v); val[$2" "$3]=v; next }
       { k=$2" "$3; w=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /,"",w); gsub(/[{} ]/,"",w)
         if (!(k in val)) { undefined++ }
         else if (tolower(val[k]) != tolower(w)) { print "own R.java: " k " = " w ", aapt assigned " val[k]; bad++ } }
       END { if (bad) { print bad " mismatches between own R.java and aapt" > "/dev/stderr"; exit 1 }
             print "aapt: own R.java matches aapt ids (" FNR - undefined " symbols checked, " undefined + 0 " not in res)" }' "$T/R.txt" "$T/own-R.txt"
  # library R: only the symbols of the library's R.txt (as AGP does), final values from the app's
  # R.txt. (aapt --extra-packages would put the whole table in every package: 71 MB of sources.)
  for p in "${pkgs[@]}"; do
    # shellcheck disable=SC2086
    write_r "$p" "final " "$T/R.txt" ${rtxt_of[$p]}
  done
  for p in $EXTRA_R_PACKAGES; do write_r "$p" "final " "$T/R.txt"; done
  echo "$APP_R" > "$stamp"
  echo "aapt: linked $(( ${#res_args[@]} / 2 )) library res dirs; app R: $APP_R; R classes for ${#pkgs[@]} library packages$( [ -s "$T/missing-attrs.txt" ] && echo "; re-added to styleables: $(tr '\n' ' ' < "$T/missing-attrs.txt")")"
fi

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PKG
PROPS
