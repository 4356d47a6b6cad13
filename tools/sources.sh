#!/usr/bin/env bash
# Links the sources that are in the build into one folder that javac and kotlinc compile:
# every .java and .kt file of the given roots, but those that the exclusion list names
# (paths relative to their root, one a line, '#' starts a comment). An excluded file is not
# there at all, so nothing can compile it through a reference.
# Usage: sources.sh OUT EXCLUDED ROOT...
set -euo pipefail
out=$1 excluded=$2; shift 2
mkdir -p "$out"
want=$(mktemp)
trap 'rm -f "$want"' EXIT
for root in "$@"; do
  [ -d "$root" ] || continue
  (cd "$root" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||') |
    { grep -vxF -f <(sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$excluded") || true; } |
    while read -r f; do
      printf '%s\n' "$f" >> "$want"
      [ -L "$out/$f" ] || { mkdir -p "$out/$(dirname "$f")"; ln -s "$(realpath "$root/$f")" "$out/$f"; }
    done
done
# Drop the links of files that are excluded or gone.
(cd "$out" && find . -type l | sed 's|^\./||') | { grep -vxF -f "$want" || true; } | while read -r f; do rm -f "$out/$f"; done
