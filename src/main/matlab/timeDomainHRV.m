function output = timeDomainHRV(ibi, win, xx)
% Time-domain HRV of inter-beat intervals ibi (s): win is the SDANN segment (s), xx the NNx threshold (ms).
ibi = ibi(:);
d = abs(diff(ibi)) * 1000;
output.mean = mean(ibi) * 1000;
output.SDNN = std(ibi) * 1000;
output.RMSSD = sqrt(mean(d .^ 2));
output.NNx = sum(d > xx);
output.pNNx = output.NNx / numel(d) * 100;
output.meanHR = mean(60 ./ ibi);
% A beat belongs to the segment its time falls in
[~, ~, segment] = unique(floor(cumsum(ibi) / win));
output.SDANN = std(accumarray(segment, ibi) ./ accumarray(segment, 1)) * 1000;
end
